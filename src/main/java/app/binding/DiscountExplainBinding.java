/*
 * Binds a layout whose only exposed view is its ConstraintLayout root, after checking that it
 * holds a text switcher child; bind throws if that child is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class DiscountExplainBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  public DiscountExplainBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The switcher is looked up only to prove that it exists. No field keeps it, so code that needs
   * the switcher has to find it again from the root.
   */
  @NonNull
  public static DiscountExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount_explain_switcher;
      TextSwitcher discountExplainSwitcher = ViewBindings.findChildViewById(rootView, R.id.discount_explain_switcher);
      if (discountExplainSwitcher == null) {
        break missingId;
      }

      return new DiscountExplainBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
