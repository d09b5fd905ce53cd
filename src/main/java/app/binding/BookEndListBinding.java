/*
 * Binds the views of the book_end_list layout to typed fields, so callers can reach them without
 * looking up ids themselves. A caller either calls inflate, which inflates the layout and hands
 * its root to bind, or calls bind on a root it already holds. bind looks up each required child id
 * in turn and builds the binding only when every lookup finds a view. Otherwise it throws a
 * NullPointerException that names the first id it could not find. All fields are final and set
 * once in the constructor, so a binding keeps the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookEndListBinding implements ViewBinding {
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

    /**
     * Stores each view exactly as given and checks nothing. bind is the path that makes sure every
     * view exists before calling this.
     */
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
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookEndListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params, then adds the
        // root itself when attachToParent is true. In that case parent must not be null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.book_end_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating and binding always happen together here, so a layout missing a required id
        // fails at inflate time.
        return bind(root);
    }

    @NonNull
    public static BookEndListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception below names the view that was
        // not found. For example, if book_end_list is found but book_end_list_status is not, id
        // ends as book_end_list_status.
        int id = R.id.book_end_list;
        // A view with this id but of another class throws ClassCastException here, not the
        // missing-view exception.
        EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.book_end_list);
        if (bookEndList != null) {
            id = R.id.book_end_list_status;
            StatusLayout bookEndListStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.book_end_list_status);
            if (bookEndListStatus != null) {
                id = R.id.gift_success_frame;
                FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
                if (giftSuccessFrame != null) {
                    id = R.id.gift_success_image;
                    AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gift_success_image);
                    if (giftSuccessImage != null) {
                        id = R.id.read_now;
                        TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.read_now);
                        if (readNow != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // The app bar is required and found through the topPanel id.
                                // It is not passed to the constructor,
                                // so the binding has no field for it.
                                id = R.id.topPanel;
                                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                if (topPanel != null) {
                                    // The root is cast to CoordinatorLayout only after every child
                                    // was found, so a root of another type throws
                                    // ClassCastException at this point.
                                    return new BookEndListBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus, giftSuccessFrame, giftSuccessImage, readNow, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName gives the full resource name, in
        // the form package:id/read_now, so the message points at the missing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
