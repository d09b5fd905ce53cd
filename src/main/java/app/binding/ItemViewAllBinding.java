/*
 * Checks that a "view all" item layout contains its arrow image and its text, then wraps only the
 * root. Neither child is stored, so callers can reach them only through the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewAllBinding implements ViewBinding {

  /**
   * This is the only field, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public ItemViewAllBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path can name the one that was not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_view_all);
      if (tvViewAll == null) {
        break missingId;
      }

      // Both lookups must succeed before this point, and the root must be a ConstraintLayout or
      // the cast throws.
      return new ItemViewAllBinding((ConstraintLayout) rootView);
    }
    // The arrow is checked first, so if iv_arrow is missing the text is never looked up and the
    // message names iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
