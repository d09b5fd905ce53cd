/*
 * Binds a ConstraintLayout holding two AppCompatTextViews, btn and tips; bind finds both by id,
 * throws naming the first that is absent, and otherwise returns a binding whose getRoot is the
 * given root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

public final class ButtonTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  @NonNull
  public final AppCompatTextView tips;

  public ButtonTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.btn = btn;
    this.tips = tips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn is searched first, so if both views are missing the message names only btn.
      id = R.id.btn;
      AppCompatTextView btn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn != null) {
        id = R.id.tips;
        AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tips != null) {
          // Casting the root requires it to be a ConstraintLayout, or a ClassCastException is
          // thrown after both lookups succeed.
          return new ButtonTipsBinding((ConstraintLayout) rootView, btn, tips);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
