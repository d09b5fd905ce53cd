/*
 * Wraps an inflated book item layout, checking that its cover image, a card view and its name text
 * exist before exposing the root, cover and name as typed fields. Callers pass the layout's root
 * view to bind, which returns the wrapper or throws when a required child is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class BookItemBinding2 implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView name;

  public BookItemBinding2(@NonNull ConstraintLayout root, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView name) {
    this.root = root;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Checks the three children in order and stops at the first absent one. Because id always holds
   * the ID being checked, the error names that view. The card view must be present but is not
   * kept. The root is cast, so a root that is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static BookItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, R.id.book_item_cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      return new BookItemBinding2((ConstraintLayout) rootView, cover, tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
