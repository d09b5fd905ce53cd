/*
 * Binds the views of a comment dialog layout, rooted in a ConstraintLayout, to typed fields. bind
 * looks up ten ids below the given root in a fixed order and builds the binding only when every
 * lookup finds a view. The first miss ends the search with a NullPointerException naming that id.
 * Three of the required views, comment_bottom_view, divider and list_container, must exist for
 * bind to succeed but are not passed on, so the binding exposes seven child views plus the root.
 * The class offers only bind, so callers inflate the layout themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import dmw.comicworld.app.R;


import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton btnDialogClose;
    @NonNull
    public final AppCompatTextView btnSubmit;
    @NonNull
    public final AppCompatTextView dialogTitle;
    @NonNull
    public final AppCompatEditText etComment;
    @NonNull
    public final ShimmerFrameLayout loadingLayout;
    @NonNull
    public final RecyclerView rvComments;
    @NonNull
    public final StatusLayout statusLayout;

    /**
     * Parameters map by position. The first AppCompatTextView becomes btnSubmit and the second
     * becomes dialogTitle, so swapping them at a call site still compiles but wires the wrong
     * views.
     */
    public CommentDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatEditText appCompatEditText, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
        this.rootView = constraintLayout;
        this.btnDialogClose = appCompatImageButton;
        this.btnSubmit = appCompatTextView;
        this.dialogTitle = appCompatTextView2;
        this.etComment = appCompatEditText;
        this.loadingLayout = shimmerFrameLayout;
        this.rvComments = recyclerView;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommentDialogBinding bind(@NonNull View view) {
        // i tracks the id under lookup, so the exception can name the view that was missing. For
        // example, if et_comment is found and list_container is not, i is list_container when the
        // throw runs.
        int i = R.id.btn_dialog_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btn_dialog_close);
        if (appCompatImageButton != null) {
            i = R.id.btn_submit;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_submit);
            if (appCompatTextView != null) {
                i = R.id.comment_bottom_view;
                // This ConstraintLayout is a child found under comment_bottom_view. It must exist,
                // but it is not the root and is not stored.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.comment_bottom_view);
                if (constraintLayout != null) {
                    i = R.id.dialog_title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
                    if (appCompatTextView2 != null) {
                        i = R.id.divider;
                        // Looked up as a plain View with no cast, so a view of any class with this
                        // id satisfies the check.
                        View divider = ViewBindings.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            i = R.id.et_comment;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.et_comment);
                            if (appCompatEditText != null) {
                                i = R.id.list_container;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.list_container);
                                if (frameLayout != null) {
                                    i = R.id.loading_layout;
                                    // The shimmer loading view and the status layout are both
                                    // required children. Which of them shows at a given time is
                                    // left to the code that uses the binding.
                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.loading_layout);
                                    if (shimmerFrameLayout != null) {
                                        i = R.id.rv_comments;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_comments);
                                        if (recyclerView != null) {
                                            i = R.id.status_layout;
                                            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                                            if (statusLayout != null) {
                                                // The root is cast to ConstraintLayout here, so a
                                                // root of another type throws ClassCastException
                                                // even after every child was found.
                                                return new CommentDialogBinding((ConstraintLayout) view, appCompatImageButton, appCompatTextView, appCompatTextView2, appCompatEditText, shimmerFrameLayout, recyclerView, statusLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gives a message such as "Missing required view with ID: package:id/divider", built from
        // the last value of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
