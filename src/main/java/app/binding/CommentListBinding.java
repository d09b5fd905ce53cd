/*
 * Binds the views of a comment list screen to typed fields. The screen is rooted in a
 * CoordinatorLayout and holds a collapsing app bar, a swipe-refresh list, and sort and score
 * views. bind walks seventeen required ids below the root in a fixed order and keeps the current
 * id, so a failed lookup throws a NullPointerException naming the first missing view. Only when
 * every lookup succeeds does it call the constructor, which stores sixteen child views plus the
 * root; the hint view is required but not kept. Field declaration order, constructor parameter
 * order and lookup order all differ, so they must be matched by name, not by position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * The ConstraintLayout found under add_comment.
     */
    @NonNull
    public final ConstraintLayout addComment;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Found under cl_book_info rather than an id matching the field name.
     */
    @NonNull
    public final ConstraintLayout bookInfo;
    @NonNull
    public final ShapeableImageView bookImage;
    @NonNull
    public final TextView bookTitle;
    /**
     * Found under collapsing_toolbar_layout.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * The RecyclerView found under comment_list_rv.
     */
    @NonNull
    public final RecyclerView commentList;
    /**
     * The StatusLayout found under comment_list_state.
     */
    @NonNull
    public final StatusLayout commentState;
    /**
     * The AppCompatTextView found under comments_size.
     */
    @NonNull
    public final AppCompatTextView commentsSize;
    @NonNull
    public final TextView rightSelect;
    @NonNull
    public final ImageView rightSelectIc;
    @NonNull
    public final TextView score;
    /**
     * Holds the view found under tv_score, while the score field holds the one found under score.
     */
    @NonNull
    public final TextView scoreText;
    /**
     * The LinearLayout found under sort_right_ll, which holds the sort views rightSelect and
     * rightSelectIc.
     */
    @NonNull
    public final LinearLayout sortRightLl;
    /**
     * The ScrollChildSwipeRefreshLayout found under comment_list_refresh.
     */
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The StatusLayout parameter is stored as commentState, and the last TextView parameter is
     * stored as scoreText. Parameters of the same type, such as the two ConstraintLayouts and the
     * four TextViews, map only by position. A call with those arguments reordered still compiles
     * but binds the wrong views.
     */
    public CommentListBinding(@NonNull CoordinatorLayout root, @NonNull ConstraintLayout addComment, @NonNull ShapeableImageView bookImage, @NonNull TextView bookTitle, @NonNull ConstraintLayout bookInfo, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull RecyclerView commentList, @NonNull StatusLayout ktxRsRootContainer, @NonNull AppCompatTextView commentsSize, @NonNull TextView rightSelect, @NonNull ImageView rightSelectIc, @NonNull TextView score, @NonNull LinearLayout sortRightLl, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBar, @NonNull TextView scoreText) {
        this.rootView = root;
        this.addComment = addComment;
        this.bookImage = bookImage;
        this.bookTitle = bookTitle;
        this.bookInfo = bookInfo;
        this.collapsingToolbar = collapsingToolbar;
        this.refreshLayout = refreshLayout;
        this.commentList = commentList;
        this.commentState = ktxRsRootContainer;
        this.commentsSize = commentsSize;
        this.rightSelect = rightSelect;
        this.rightSelectIc = rightSelectIc;
        this.score = score;
        this.sortRightLl = sortRightLl;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommentListBinding bind(@NonNull View rootView) {
        // id follows each lookup, so the throw below names whichever view was missing first. For
        // example, if comments_size is found and hint is not, id is hint and the message names
        // hint.
        int id = R.id.add_comment;
        ConstraintLayout addComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.add_comment);
        if (addComment != null) {
            id = R.id.book_image;
            ShapeableImageView bookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.book_image);
            if (bookImage != null) {
                id = R.id.book_title;
                TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_title);
                if (bookTitle != null) {
                    id = R.id.cl_book_info;
                    ConstraintLayout bookInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_book_info);
                    if (bookInfo != null) {
                        id = R.id.collapsing_toolbar_layout;
                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_layout);
                        if (collapsingToolbar != null) {
                            id = R.id.comment_list_refresh;
                            // The cast needs the view under comment_list_refresh to be a
                            // ScrollChildSwipeRefreshLayout. A view of another class there throws
                            // ClassCastException rather than the missing-view exception.
                            ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.comment_list_refresh);
                            if (refreshLayout != null) {
                                id = R.id.comment_list_rv;
                                RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.comment_list_rv);
                                if (commentList != null) {
                                    id = R.id.comment_list_state;
                                    StatusLayout commentState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.comment_list_state);
                                    if (commentState != null) {
                                        id = R.id.comments_size;
                                        AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.comments_size);
                                        if (commentsSize != null) {
                                            id = R.id.hint;
                                            // hint must exist for bind to succeed, but it is not
                                            // passed to the constructor, so the binding has no
                                            // field for it.
                                            AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.hint);
                                            if (hint != null) {
                                                id = R.id.right_select;
                                                TextView rightSelect = (TextView) ViewBindings.findChildViewById(rootView, R.id.right_select);
                                                if (rightSelect != null) {
                                                    id = R.id.right_select_ic;
                                                    ImageView rightSelectIc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.right_select_ic);
                                                    if (rightSelectIc != null) {
                                                        id = R.id.score;
                                                        // score and tv_score are two separate TextViews, and
                                                        // both are required.
                                                        TextView score = (TextView) ViewBindings.findChildViewById(rootView, R.id.score);
                                                        if (score != null) {
                                                            id = R.id.sort_right_ll;
                                                            LinearLayout sortRightLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sort_right_ll);
                                                            if (sortRightLl != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    // The app bar id is the topPanel id.
                                                                    id = R.id.topPanel;
                                                                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                                                    if (appBar != null) {
                                                                        id = R.id.tv_score;
                                                                        // The local is named tvScore here but is stored in
                                                                        // the scoreText field.
                                                                        TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score);
                                                                        if (tvScore != null) {
                                                                            // Arguments follow the constructor's order, not the
                                                                            // lookup order. For example, appBar comes just
                                                                            // before tvScore, which becomes scoreText. The root
                                                                            // is cast to CoordinatorLayout only at this point.
                                                                            return new CommentListBinding((CoordinatorLayout) rootView, addComment, bookImage, bookTitle, bookInfo, collapsingToolbar, refreshLayout, commentList, commentState, commentsSize, rightSelect, rightSelectIc, score, sortRightLl, toolbar, appBar, tvScore);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the last id set above. getResourceName turns it into a full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
