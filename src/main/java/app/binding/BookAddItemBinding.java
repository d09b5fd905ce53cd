/*
 * Binds an inflated book item layout to its add text, cover image and name text, after checking
 * that every required child exists. bind looks ids up in order and, on the first missing one,
 * throws with that view's resource name; the other found views are kept only as checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookAddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  public BookAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull ImageView coverImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addText = addText;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // The card, category and star views must be present for bind to succeed but are not stored;
      // removing any of them from the layout makes bind throw.
      id = R.id.book_image_card;
      CardView bookImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bookImageCard == null) {
        break missingId;
      }

      id = R.id.book_item_category;
      TextView bookItemCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookItemCategory == null) {
        break missingId;
      }

      id = R.id.book_item_cover;
      // Taken from book_item_cover; the cast fails with ClassCastException if the layout puts a
      // view there that is not an ImageView.
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.book_item_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.book_item_star;
      TextView bookItemStar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookItemStar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new BookAddItemBinding((ConstraintLayout) rootView, addText, coverImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
