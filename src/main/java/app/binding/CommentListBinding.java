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

import app.util2.AppUtils;

import group.deny.app.widgets.StatusLayout;

import v1.a_2;

/**
 * Holds the views of the comment list layout. Several fields are named differently from their ids:
 * appBar comes from topPanel, bookInfo from cl_book_info, collapsingToolbar from
 * collapsing_toolbar_layout, refreshLayout from comment_list_refresh, commentList from
 * comment_list_rv, commentState from comment_list_state, and scoreText from tv_score.
 */
public final class CommentListBinding implements a_2 {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout addComment;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout bookInfo;
    @NonNull
    public final ShapeableImageView bookImage;
    @NonNull
    public final TextView bookTitle;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final StatusLayout commentState;
    @NonNull
    public final AppCompatTextView commentsSize;
    @NonNull
    public final TextView rightSelect;
    @NonNull
    public final ImageView rightSelectIc;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final LinearLayout sortRightLl;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order is not field order: bookImage and bookTitle come before bookInfo, and appBar
     * and scoreText come last. Many parameters share TextView or ConstraintLayout types, so a
     * reordered argument compiles and binds the wrong view. The call in bind must follow this
     * order.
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
        // Parameter ktxRsRootContainer receives the comment_list_state view.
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
    public final View b() {
        return this.rootView;
    }

    @NonNull
    public static CommentListBinding bind(@NonNull View rootView) {
        int id = R.id.add_comment;
        ConstraintLayout addComment = (ConstraintLayout) AppUtils.findChildView(R.id.add_comment, rootView);
        if (addComment != null) {
            id = R.id.book_image;
            ShapeableImageView bookImage = (ShapeableImageView) AppUtils.findChildView(R.id.book_image, rootView);
            if (bookImage != null) {
                id = R.id.book_title;
                TextView bookTitle = (TextView) AppUtils.findChildView(R.id.book_title, rootView);
                if (bookTitle != null) {
                    id = R.id.cl_book_info;
                    ConstraintLayout bookInfo = (ConstraintLayout) AppUtils.findChildView(R.id.cl_book_info, rootView);
                    if (bookInfo != null) {
                        id = R.id.collapsing_toolbar_layout;
                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) AppUtils.findChildView(R.id.collapsing_toolbar_layout, rootView);
                        if (collapsingToolbar != null) {
                            id = R.id.comment_list_refresh;
                            ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) AppUtils.findChildView(R.id.comment_list_refresh, rootView);
                            if (refreshLayout != null) {
                                id = R.id.comment_list_rv;
                                RecyclerView commentList = (RecyclerView) AppUtils.findChildView(R.id.comment_list_rv, rootView);
                                if (commentList != null) {
                                    id = R.id.comment_list_state;
                                    StatusLayout commentState = (StatusLayout) AppUtils.findChildView(R.id.comment_list_state, rootView);
                                    if (commentState != null) {
                                        id = R.id.comments_size;
                                        AppCompatTextView commentsSize = (AppCompatTextView) AppUtils.findChildView(R.id.comments_size, rootView);
                                        if (commentsSize != null) {
                                            // hint must exist in the layout but is not stored in
                                            // the binding.
                                            id = R.id.hint;
                                            AppCompatTextView hint = (AppCompatTextView) AppUtils.findChildView(R.id.hint, rootView);
                                            if (hint != null) {
                                                id = R.id.right_select;
                                                TextView rightSelect = (TextView) AppUtils.findChildView(R.id.right_select, rootView);
                                                if (rightSelect != null) {
                                                    id = R.id.right_select_ic;
                                                    ImageView rightSelectIc = (ImageView) AppUtils.findChildView(R.id.right_select_ic, rootView);
                                                    if (rightSelectIc != null) {
                                                        id = R.id.score;
                                                        // score and tv_score are separate views: score fills
                                                        // the score field, and tv_score fills scoreText.
                                                        TextView score = (TextView) AppUtils.findChildView(R.id.score, rootView);
                                                        if (score != null) {
                                                            id = R.id.sort_right_ll;
                                                            LinearLayout sortRightLl = (LinearLayout) AppUtils.findChildView(R.id.sort_right_ll, rootView);
                                                            if (sortRightLl != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) AppUtils.findChildView(R.id.toolbar, rootView);
                                                                if (toolbar != null) {
                                                                    // The app bar id is the topPanel id from the
                                                                    // com.appsflyer R class. The lookup depends on it
                                                                    // matching the id set in this layout.
                                                                    id = com.appsflyer.R.id.topPanel;
                                                                    AppBarLayout appBar = (AppBarLayout) AppUtils.findChildView(com.appsflyer.R.id.topPanel, rootView);
                                                                    if (appBar != null) {
                                                                        id = R.id.tv_score;
                                                                        TextView tvScore = (TextView) AppUtils.findChildView(R.id.tv_score, rootView);
                                                                        if (tvScore != null) {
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
