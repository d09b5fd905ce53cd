/*
 * Checks that a ranking-book item layout has a cover image and a title view beneath a
 * ConstraintLayout root, then keeps only that root.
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

public final class RankingBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public RankingBookItemBinding3(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingBookItemBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // bind fails on the first of the two ids it cannot find, cover before title; if both exist it
    // casts the root, which throws ClassCastException when the root is not a ConstraintLayout.
    missingId: {
      id = R.id.item_ranking_book_cover;
      // The cover must be a ShapeableImageView or a subclass, since this assignment casts the
      // found view to that type.
      ShapeableImageView itemRankingBookCover = ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_cover);
      if (itemRankingBookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_title);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      return new RankingBookItemBinding3((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
