package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

import group.deny.app.widgets.StatusLayout;

import v1.a_2;

/**
 * Holds the views of the book-end list layout, rooted at a CoordinatorLayout.
 */
public final class BookEndListBinding implements a_2 {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final EpoxyRecyclerView bookEndList;
    @NonNull
    public final StatusLayout bookEndListStatus;
    @NonNull
    public final FrameLayout giftSuccessFrame;
    @NonNull
    public final AppCompatImageView giftSuccessImage;
    @NonNull
    public final TextView readNow;
    @NonNull
    public final Toolbar toolbar;

    public BookEndListBinding(@NonNull CoordinatorLayout root, @NonNull EpoxyRecyclerView bookEndList, @NonNull StatusLayout bookEndListStatus, @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage, @NonNull TextView readNow, @NonNull Toolbar toolbar) {
        this.rootView = root;
        this.bookEndList = bookEndList;
        this.bookEndListStatus = bookEndListStatus;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.readNow = readNow;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }

    @NonNull
    public static BookEndListBinding bind(@NonNull View rootView) {
        int id = R.id.book_end_list;
        EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) AppUtils.findChildView(R.id.book_end_list, rootView);
        if (bookEndList != null) {
            id = R.id.book_end_list_status;
            StatusLayout bookEndListStatus = (StatusLayout) AppUtils.findChildView(R.id.book_end_list_status, rootView);
            if (bookEndListStatus != null) {
                id = R.id.gift_success_frame;
                FrameLayout giftSuccessFrame = (FrameLayout) AppUtils.findChildView(R.id.gift_success_frame, rootView);
                if (giftSuccessFrame != null) {
                    id = R.id.gift_success_image;
                    AppCompatImageView giftSuccessImage = (AppCompatImageView) AppUtils.findChildView(R.id.gift_success_image, rootView);
                    if (giftSuccessImage != null) {
                        id = R.id.read_now;
                        TextView readNow = (TextView) AppUtils.findChildView(R.id.read_now, rootView);
                        if (readNow != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) AppUtils.findChildView(R.id.toolbar, rootView);
                            if (toolbar != null) {
                                // The app bar is required and found through the topPanel id from
                                // the com.appsflyer R class. It is not passed to the constructor,
                                // so the binding has no field for it.
                                id = com.appsflyer.R.id.topPanel;
                                AppBarLayout topPanel = (AppBarLayout) AppUtils.findChildView(com.appsflyer.R.id.topPanel, rootView);
                                if (topPanel != null) {
                                    // The root is cast to CoordinatorLayout only after every child
                                    // is found, so a wrong root type throws ClassCastException
                                    // rather than the missing-view error.
                                    return new BookEndListBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus, giftSuccessFrame, giftSuccessImage, readNow, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
