package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.util2.AppUtils;
import dmw.comicworld.app.R;
import v1.ViewBinding;

/**
 * The root is a CardView, and bind also requires a child with ID cardView. Only the root is
 * stored.
 */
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
   * Lookups stop at the first null, so the order here fixes which missing ID the exception
   * reports.
   */
  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) AppUtils.findChildView(R.id.book_cover, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) AppUtils.findChildView(R.id.book_name, rootView);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView btnAddLibrary = (AppCompatTextView) AppUtils.findChildView(R.id.btn_add_library, rootView);
      if (btnAddLibrary == null) {
        break missingId;
      }

      // This lookup only checks that a view with ID cardView exists. The binding's rootView is the
      // view passed in, not this one.
      id = R.id.cardView;
      CardView cardView = (CardView) AppUtils.findChildView(R.id.cardView, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) AppUtils.findChildView(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Field mapping: cover is book_cover, name is book_name, addLibraryButton is
      // btn_add_library, and title is tv_title.
      return new BookCardBinding((CardView) rootView, bookCover, bookName, btnAddLibrary, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
