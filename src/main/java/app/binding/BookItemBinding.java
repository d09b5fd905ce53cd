/*
 * Wraps a book-item layout whose root is a ConstraintLayout and holds typed references to its
 * score, cover, description, name, flow layout and state views. The static bind method looks up
 * each child by resource ID, stops at the first one it cannot find, and otherwise passes all six
 * with the root to the constructor. getRoot returns that root for attaching to a parent, and
 * callers then read the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorteno.app.widgets.LineLimitFlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


public final class BookItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView bookScore;

  public final ShapeableImageView genreItemBookCover;

  public final TextView genreItemBookDesc;

  public final TextView genreItemBookName;

  public final LineLimitFlowLayout searchItemBookFl;

  public final TextView searchItemBookState;

  /**
   * Parameter order differs from field order, and three parameters are TextViews, so swapping any
   * of them at a call site still compiles but wires the wrong view.
   */
  public BookItemBinding(TextView genreItemBookDesc, TextView genreItemBookName,
      TextView searchItemBookState, AppCompatTextView bookScore, ConstraintLayout rootView,
      LineLimitFlowLayout searchItemBookFl, ShapeableImageView genreItemBookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup leaves the block with this value
    // still set, so the error below names exactly the first missing view.
    int id;
    missingId: {
      id = R.id.book_score;
      // findChildViewById searches beneath the given root and returns null when no view there has
      // this ID.
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl =
          (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BookItemBinding(genreItemBookDesc, genreItemBookName, searchItemBookState,
          bookScore, (ConstraintLayout) rootView, searchItemBookFl, genreItemBookCover);
    }
    // For example, if book_score is found but genre_item_book_cover is not, id still holds the
    // cover's ID here, and getResourceName turns it into a full resource name ending in
    // genre_item_book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
