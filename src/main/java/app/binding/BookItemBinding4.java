/*
 * Gives typed access to the views of a book list item: a score, a tag, a category name, a cover
 * image, a description and a name. bind checks seven ids below the root, in a fixed order. It
 * throws on the first missing id, naming that id's resource. Otherwise it passes the six found
 * views and the root, cast to ConstraintLayout, to the constructor. The guideline must be present,
 * but it is not stored.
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

public final class BookItemBinding4 implements ViewBinding {

  /**
   * This is the root of the item layout, and getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView bookScore;

  public final TextView bookTag;

  public final TextView storeItemBookCategoryName;

  public final ShapeableImageView storeItemBookCover;

  public final TextView storeItemBookDesc;

  public final TextView storeItemBookName;

  /**
   * The constructor does plain field assignment with no checks, so an instance built here directly
   * skips the presence checks that bind performs.
   */
  public BookItemBinding4(ConstraintLayout rootView,
      AppCompatTextView bookScore, TextView bookTag,
      TextView storeItemBookCategoryName, ShapeableImageView storeItemBookCover,
      TextView storeItemBookDesc, TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding4 bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after a break can name it.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id._book_item_2_guideline;
      // The guideline is looked up first, so a layout missing both the guideline and book_score
      // reports the guideline.
      Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id._book_item_2_guideline);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      // A view with this id that is not an AppCompatTextView fails this cast with
      // ClassCastException instead of producing the missing-view error.
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_score);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_tag);
      if (bookTag == null) {
        break missingId;
      }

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

      // The root is cast only after all seven lookups succeed.
      return new BookItemBinding4((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    // The message is the fixed prefix followed by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
