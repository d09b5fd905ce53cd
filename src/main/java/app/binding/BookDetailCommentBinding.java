/*
 * Wraps an inflated comment-summary layout whose root is a ConstraintLayout, and keeps direct
 * references to the container row, the score, the score unit and the people count. bind searches
 * beneath the root by id in a fixed order and stops at the first view it cannot find. In that case
 * it throws with that id's resource name. Only when every lookup succeeds does it build the
 * binding through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat bookDetailCommentAll;

  @NonNull
  public final TextView detailCommentBookScore;

  @NonNull
  public final TextView detailCommentBookScoreUnit;

  @NonNull
  public final AppCompatTextView detailCommentPeoples;

  /**
   * Stores each argument as is; nothing here checks that the root and the children come from the
   * same inflated layout, so a caller building one directly must ensure that.
   */
  public BookDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bookDetailCommentAll,
      @NonNull TextView detailCommentBookScore, @NonNull TextView detailCommentBookScoreUnit,
      @NonNull AppCompatTextView detailCommentPeoples) {
    this.root = rootView;
    this.bookDetailCommentAll = bookDetailCommentAll;
    this.detailCommentBookScore = detailCommentBookScore;
    this.detailCommentBookScoreUnit = detailCommentBookScoreUnit;
    this.detailCommentPeoples = detailCommentPeoples;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.book_detail_comment_all;
      LinearLayoutCompat bookDetailCommentAll = ViewBindings.findChildViewById(rootView, R.id.book_detail_comment_all);
      if (bookDetailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_all;
      TextView detailCommentAll = ViewBindings.findChildViewById(rootView, R.id.detail_comment_all);
      if (detailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score;
      TextView detailCommentBookScore = ViewBindings.findChildViewById(rootView, R.id.detail_comment_book_score);
      if (detailCommentBookScore == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score_unit;
      TextView detailCommentBookScoreUnit = ViewBindings.findChildViewById(rootView, R.id.detail_comment_book_score_unit);
      if (detailCommentBookScoreUnit == null) {
        break missingId;
      }

      // The cast runs before the last lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException even when detail_comment_peoples is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.detail_comment_peoples;
      AppCompatTextView detailCommentPeoples = ViewBindings.findChildViewById(rootView, R.id.detail_comment_peoples);
      if (detailCommentPeoples == null) {
        break missingId;
      }

      return new BookDetailCommentBinding(root, bookDetailCommentAll,
          detailCommentBookScore, detailCommentBookScoreUnit, detailCommentPeoples);
    }
    // getResourceName turns the numeric id into a readable name; if the third lookup came back
    // null, it yields something like package:id/detail_comment_book_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
