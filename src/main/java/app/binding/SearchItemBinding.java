/*
 * Binds the views of one search result item from an already inflated root, since no inflate method
 * is provided. bind resolves seven ids in a fixed order, category first and state last, and throws
 * on the first one absent, naming it. The resulting binding exposes the cover image, the category,
 * name and state texts, a score text and a LineLimitFlowLayout, with the root as a
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dorteno.app.widgets.LineLimitFlowLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView searchItemBookCategory;

  @NonNull public final ImageView searchItemBookCover;

  @NonNull public final LineLimitFlowLayout searchItemBookFl;

  @NonNull public final TextView searchItemBookName;

  @NonNull public final AppCompatTextView searchItemBookScore;

  @NonNull public final TextView searchItemBookState;

  /**
   * Parameters come in a different order from the fields, with cover first and root sixth, so a
   * caller passing them positionally must follow this list rather than the field order.
   */
  public SearchItemBinding(
      @NonNull ImageView searchItemBookCover,
      @NonNull TextView searchItemBookCategory,
      @NonNull TextView searchItemBookName,
      @NonNull TextView searchItemBookState,
      @NonNull AppCompatTextView searchItemBookScore,
      @NonNull ConstraintLayout rootView,
      @NonNull LineLimitFlowLayout searchItemBookFl) {
    this.rootView = rootView;
    this.searchItemBookCategory = searchItemBookCategory;
    this.searchItemBookCover = searchItemBookCover;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookName = searchItemBookName;
    this.searchItemBookScore = searchItemBookScore;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {

    int id = R.id.search_item_book_category;
    missingId: {
      TextView searchItemBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCategory == null) {
        break missingId;
      }
      id = R.id.search_item_book_cover;
      ImageView searchItemBookCover = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }
      // The card around the cover must be present, yet it is only checked and not stored, so the
      // binding offers no reference to it.
      id = R.id.search_item_book_cover_container;
      CardView searchItemBookCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookCoverContainer == null) {
        break missingId;
      }
      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }
      id = R.id.search_item_book_name;
      TextView searchItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookName == null) {
        break missingId;
      }
      id = R.id.search_item_book_score;
      AppCompatTextView searchItemBookScore = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookScore == null) {
        break missingId;
      }
      id = R.id.search_item_book_state;
      TextView searchItemBookState = ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, not lookup order; the root must be a
      // ConstraintLayout or the cast throws.
      return new SearchItemBinding(
          searchItemBookCover,
          searchItemBookCategory,
          searchItemBookName,
          searchItemBookState,
          searchItemBookScore,
          (ConstraintLayout) rootView,
          searchItemBookFl);
    }
    // id still holds the last attempted lookup, so the message names the first missing view, for
    // example search_item_book_fl if the flow layout is absent.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
