/*
 * Gives typed access to the views of a book list item built on a ConstraintLayout. The bind method
 * checks seven child ids in a fixed order and stops at the first one that is missing, reporting
 * its resource name. A guideline is required but not kept; the other six views become fields. Two
 * accessor methods return the tag and score fields under the names the item code uses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from id book_score, so bind requires that view to be an AppCompatTextView and not a
   * plain TextView.
   */
  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  /**
   * The arguments are stored as given; the null checks happen only in bind.
   */
  public BookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView score,
      @NonNull TextView tag, @NonNull TextView categoryName,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.score = score;
    this.tag = tag;
    this.categoryName = categoryName;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was null.
    int id;
    missingId: {
      // The guideline only has to be present for bind to succeed; it is not passed to the
      // constructor.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id._book_item_2_guideline);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_score);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_tag);
      if (bookTag == null) {
        break missingId;
      }

      // Ids with the store_item_book prefix fill the categoryName, cover, desc and name fields, in
      // that order.
      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_category_name);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_cover);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_desc);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_book_name);
      if (storeItemBookName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout.
      return new BookItemBinding3((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    // Reached only by a break out of the block above. The message names the first missing id in
    // lookup order, not every id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The names the home book list items use. */
  @NonNull
  public TextView getBookTag() {
    // Returns the same object held in the tag field, so changes made through either one act on one
    // view.
    return tag;
  }

  @NonNull
  public AppCompatTextView getBookScore() {
    // Returns the same object as the score field.
    return score;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
