/*
 * Holds typed references to a folder page's views under a CoordinatorLayout root: a toolbar, an
 * editable and a read-only folder name, two lists, a status layout, and select-all and delete
 * controls. bind resolves fifteen ids in a fixed order; fourteen of the found views become fields,
 * and the app bar is only checked for presence. The first failed lookup aborts with a
 * NullPointerException naming that id, so bind either returns a binding with every field set or
 * returns nothing. getRoot returns the root view that was cast in bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

/**
 * All fields are final and set once by the constructor, so an instance keeps pointing at the same
 * views. A new view tree needs a new bind call.
 */
public final class FolderPageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bgFolderView;

    @NonNull
    public final AppCompatEditText etFolderName;

    @NonNull
    public final AppCompatImageView folderClose;

    @NonNull
    public final RecyclerView folderRv;

    /**
     * Typed as plain View because bind applies no cast to it, so any view class carrying this id
     * satisfies bind.
     */
    @NonNull
    public final View folderTop;

    @NonNull
    public final StatusLayout libraryListState;

    @NonNull
    public final AppCompatCheckBox selectAll;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final FrameLayout shelfDelete;

    @NonNull
    public final AppCompatTextView shelfDeleteTv;

    @NonNull
    public final RecyclerView shelfList;

    @NonNull
    public final FrameLayout shelfSelectAll;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvFolderName;

    /**
     * Several parameters share a type: two ConstraintLayouts, two RecyclerViews, two FrameLayouts
     * and two AppCompatTextViews. If their order here and in bind's call ever diverge, the code
     * still compiles but fields end up wired to the wrong views.
     */
    public FolderPageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout bgFolderView, @NonNull AppCompatEditText etFolderName,
            @NonNull AppCompatImageView folderClose, @NonNull RecyclerView folderRv,
            @NonNull View folderTop, @NonNull StatusLayout libraryListState,
            @NonNull AppCompatCheckBox selectAll, @NonNull ConstraintLayout selectGroup,
            @NonNull FrameLayout shelfDelete, @NonNull AppCompatTextView shelfDeleteTv,
            @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfSelectAll,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvFolderName) {
        this.rootView = rootView;
        this.bgFolderView = bgFolderView;
        this.etFolderName = etFolderName;
        this.folderClose = folderClose;
        this.folderRv = folderRv;
        this.folderTop = folderTop;
        this.libraryListState = libraryListState;
        this.selectAll = selectAll;
        this.selectGroup = selectGroup;
        this.shelfDelete = shelfDelete;
        this.shelfDeleteTv = shelfDeleteTv;
        this.shelfList = shelfList;
        this.shelfSelectAll = shelfSelectAll;
        this.toolbar = toolbar;
        this.tvFolderName = tvFolderName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderPageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bg_folder_view;
            // Each cast assumes the layout declares the id with a matching class. A mismatch
            // throws ClassCastException, not the missing-view NullPointerException below.
            ConstraintLayout bgFolderView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgFolderView == null) {
                break missingId;
            }

            id = R.id.et_folder_name;
            AppCompatEditText etFolderName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFolderName == null) {
                break missingId;
            }

            id = R.id.folder_close;
            AppCompatImageView folderClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (folderClose == null) {
                break missingId;
            }

            id = R.id.folder_rv;
            RecyclerView folderRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (folderRv == null) {
                break missingId;
            }

            id = R.id.folder_top;
            // With no cast, only absence of the id can fail this step.
            View folderTop = ViewBindings.findChildViewById(rootView, id);
            if (folderTop == null) {
                break missingId;
            }

            id = R.id.library_list_state;
            StatusLayout libraryListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (libraryListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.shelf_delete;
            FrameLayout shelfDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shelfDelete == null) {
                break missingId;
            }

            id = R.id.shelf_delete_tv;
            AppCompatTextView shelfDeleteTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (shelfDeleteTv == null) {
                break missingId;
            }

            id = R.id.shelf_list;
            RecyclerView shelfList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shelfList == null) {
                break missingId;
            }

            id = R.id.shelf_select_all;
            FrameLayout shelfSelectAll = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shelfSelectAll == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The app bar must be present even though no field keeps it, so a layout without it
            // cannot bind.
            id = R.id.topPanel;
            AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            AppCompatTextView tvFolderName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The root cast throws
            // ClassCastException if the view passed to bind is not a CoordinatorLayout.
            return new FolderPageBinding((CoordinatorLayout) rootView, bgFolderView, etFolderName,
                    folderClose, folderRv, folderTop, libraryListState, selectAll, selectGroup,
                    shelfDelete, shelfDeleteTv, shelfList, shelfSelectAll, toolbar, tvFolderName);
        }
        // id still holds the last id tried, which is the one that failed. For example, a layout
        // missing both toolbar and tv_folder_name reports toolbar, because that check comes first.
        // getResourceName returns the full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
