/*
 * Holds typed references into a book card layout whose root is a CardView: the cover image, the
 * name text, the add-to-library button and the title. bind locates the children by ID in a fixed
 * order and constructs the binding only if all five are present; otherwise it throws naming the
 * first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookCardBinding
    implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView addLibraryButton;

  @NonNull
  public final AppCompatTextView title;

  public BookCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView cover,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView addLibraryButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.addLibraryButton = addLibraryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The view with ID cardView is looked up under the root and must exist, yet only rootView
   * itself, cast to CardView, is stored. A root of any other type fails that cast with
   * ClassCastException.
   */
  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.book_cover);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView btnAddLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.btn_add_library);
      if (btnAddLibrary == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new BookCardBinding((CardView) rootView, bookCover, bookName, btnAddLibrary, tvTitle);
    }
    // id still holds the ID assigned just before the failing lookup, for example
    // R.id.btn_add_library when the button is absent, and getResourceName renders it as a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
