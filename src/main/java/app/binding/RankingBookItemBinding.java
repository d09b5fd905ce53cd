/*
 * Validates a ranking book row whose root is a ConstraintLayout and keeps only that root. bind
 * requires six child views (card, image, rank, score, sort and title) and throws, naming the first
 * one absent. On success the binding exposes nothing but getRoot, so the children are not
 * reachable through its fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;


public final class RankingBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RankingBookItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBookItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // Order matters only for the error: with item_book_rank and item_book_title both absent, the
    // message names item_book_rank.
    missingId: {
      id = R.id.item_book_cv;
      CardView itemBookCv = ViewBindings.findChildViewById(rootView, R.id.item_book_cv);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView itemBookIv = ViewBindings.findChildViewById(rootView, R.id.item_book_iv);
      if (itemBookIv == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView itemBookRank = ViewBindings.findChildViewById(rootView, R.id.item_book_rank);
      if (itemBookRank == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView itemBookScore = ViewBindings.findChildViewById(rootView, R.id.item_book_score);
      if (itemBookScore == null) {
        break missingId;
      }

      id = R.id.item_book_sort;
      TextView itemBookSort = ViewBindings.findChildViewById(rootView, R.id.item_book_sort);
      if (itemBookSort == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView itemBookTitle = ViewBindings.findChildViewById(rootView, R.id.item_book_title);
      if (itemBookTitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be the ConstraintLayout itself, otherwise it
      // throws ClassCastException.
      return new RankingBookItemBinding((ConstraintLayout) rootView);
    }
    // id still holds the id of the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
