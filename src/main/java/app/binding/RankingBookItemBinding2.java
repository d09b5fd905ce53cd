/*
 * Checks that a ranking book item contains its cover image and its title, then wraps only the
 * root. No child view is kept in a field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingBookItemBinding2 implements ViewBinding {

  /**
   * This is the only field, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public RankingBookItemBinding2(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBookItemBinding2 bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path can name it.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.item_ranking_book_cover;
      // The cover is checked first, so if both views are missing the message names
      // item_ranking_book_cover.
      ShapeableImageView itemRankingBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_cover);
      if (itemRankingBookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_title);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed, and the root must be a ConstraintLayout.
      return new RankingBookItemBinding2((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
