/*
 * Binds a ranking list item rooted at a ConstraintLayout. bind verifies five child ids in order
 * (category, cover, description, name and top label) and throws on the first one absent. On
 * success it wraps the root view in the holder, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public RankingItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // id keeps the value of the current lookup, so a break leaves it at the first missing view. If
    // the cover is absent, the message names ranking_item_book_cover even though the category was
    // found.
    int id;
    missingId: {
      id = R.id.ranking_item_book_category;
      TextView rankingItemBookCategory = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_category);
      if (rankingItemBookCategory == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cover;
      ShapeableImageView rankingItemBookCover = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_cover);
      if (rankingItemBookCover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_desc;
      TextView rankingItemBookDesc = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_desc);
      if (rankingItemBookDesc == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_name;
      TextView rankingItemBookName = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_name);
      if (rankingItemBookName == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_top;
      AppCompatTextView rankingItemBookTop = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_top);
      if (rankingItemBookTop == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A different root type throws ClassCastException
      // instead of the missing-view error.
      return new RankingItemBinding((ConstraintLayout) rootView);
    }
    // getResourceName expands the failing id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
