/*
 * Binds a store book item's tag, category, cover and name views to typed references, after
 * confirming that the layout also has its guideline. bind looks ids up in order and throws naming
 * the first missing one. getBookTag returns the same tag view as the public field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView category;

  /**
   * From store_item_book_cover; it must be a ShapeableImageView, since a plain ImageView would
   * fail the cast.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView name;

  public StoreBookItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
      @NonNull TextView category, @NonNull ShapeableImageView cover, @NonNull TextView name) {
    this.rootView = rootView;
    this.tag = tag;
    this.category = category;
    this.cover = cover;
    this.name = name;
  }

  /** The name the home book list items use. */
  @NonNull
  public TextView getBookTag() {
    return tag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing it reports _book_item_2_guideline even
      // if other views are also absent; the guideline itself is not kept.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      // Found under book_tag, unlike the store_item_book ids of the other three stored views.
      id = R.id.book_tag;
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, tag, category, cover, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
