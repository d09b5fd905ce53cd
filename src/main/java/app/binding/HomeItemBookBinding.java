/*
 * Binds a book item layout: a cover image, name, description, score, category flow layout and an
 * add-text label. The static bind method looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. It then builds the binding through a
 * constructor whose parameters are ordered differently from the fields. getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LineLimitFlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAddText;

  @NonNull
  public final LineLimitFlowLayout category;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView score;

  /**
   * Parameter order is the text views first, then the root, category and cover. Since four
   * parameters are TextView-typed, swapping desc and name would still compile but bind the wrong
   * views.
   */
  public HomeItemBookBinding(@NonNull TextView bookAddText, @NonNull TextView desc,
      @NonNull TextView name, @NonNull AppCompatTextView score,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout category,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.bookAddText = bookAddText;
    this.category = category;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      // These ids carry a home_item_book_ prefix that the field names drop, so category, cover,
      // desc, name and score map to the prefixed resource ids.
      id = R.id.home_item_book_category;
      LineLimitFlowLayout category = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      // The score view is cast to AppCompatTextView, a narrower type than the other text fields; a
      // plain TextView with this id would throw ClassCastException.
      AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; the root cast happens
      // last, after all six children were found.
      return new HomeItemBookBinding(bookAddText, desc, name, score,
          (ConstraintLayout) rootView, category, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
