/*
 * Binds a store book row: a ConstraintLayout root holding a cover image, a name, a description and
 * a line-limited flow layout. bind checks five child ids in order, including a guideline that must
 * be present, and throws naming the first absent one. The flow layout is stored as
 * rankingItemBookFlow and is also returned by getRankingItemBookFl.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorteno.app.widgets.LineLimitFlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is found under ranking_item_book_fl; the field name ends in Flow, while the id and
   * the accessor end in Fl.
   */
  @NonNull
  public final LineLimitFlowLayout rankingItemBookFlow;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final AppCompatTextView storeItemBookDesc;

  @NonNull
  public final AppCompatTextView storeItemBookName;

  /**
   * Stores the root and four child views as given, without checks; bind is what ties them to this
   * layout.
   */
  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineLimitFlowLayout rankingItemBookFlow,
      @NonNull ShapeableImageView storeItemBookCover,
      @NonNull AppCompatTextView storeItemBookDesc, @NonNull AppCompatTextView storeItemBookName) {
    this.rootView = rootView;
    this.rankingItemBookFlow = rankingItemBookFlow;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
  }

  /** The name the home book like item uses. */
  @NonNull
  public LineLimitFlowLayout getRankingItemBookFl() {
    return rankingItemBookFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // The guideline lookup comes first, so a layout missing it fails with _book_item_4_guideline
    // named before any of the other four views are checked.
    missingId: {
      id = R.id._book_item_4_guideline;
      Guideline bookItem4Guideline = ViewBindings.findChildViewById(rootView, R.id._book_item_4_guideline);
      if (bookItem4Guideline == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_fl);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(rootView, R.id.store_item_book_cover);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      AppCompatTextView storeItemBookDesc = ViewBindings.findChildViewById(rootView, R.id.store_item_book_desc);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      AppCompatTextView storeItemBookName = ViewBindings.findChildViewById(rootView, R.id.store_item_book_name);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The root must itself be the ConstraintLayout, or the cast throws ClassCastException after
      // every lookup has passed.
      return new StoreBookItemBinding((ConstraintLayout) rootView, rankingItemBookFl,
          storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    // Only reached by break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
