/*
 * Binds a search result item layout and keeps only its root and the book name text. bind first
 * requires the cover image and then the name, in that order. If either is absent it throws a
 * NullPointerException naming the missing id; otherwise it returns a binding whose getRoot is the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookName;

  public SearchBookItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked only for presence and is not stored, so callers needing it must find
      // it from the root.
      id = R.id.search_item_book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // Both children were found at this point; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new SearchBookItemBinding2((ConstraintLayout) rootView, bookName);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
