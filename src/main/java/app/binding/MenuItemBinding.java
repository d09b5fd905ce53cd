/*
 * Binds a menu item layout but keeps only its ConstraintLayout root. bind still requires four
 * children: an icon, a red dot, a text and a top red text. A layout missing any of them throws a
 * NullPointerException naming that id. Callers that need these children must look them up from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored, so this binding gives no direct access to the menu's icon or text
   * views.
   */
  public MenuItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, the root is cast before any lookup, so a root of another type
    // fails with ClassCastException before any missing child is reported.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.menu_icon;
      AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_red_dot;
      View menuRedDot = ViewBindings.findChildViewById(rootView, id);
      if (menuRedDot == null) {
        break missingId;
      }

      id = R.id.menu_text;
      AppCompatTextView menuText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.menu_top_red_text;
      TextView menuTopRedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuTopRedText == null) {
        break missingId;
      }

      // All four children have been found at this point, but none is passed on; only the cast root
      // is kept.
      return new MenuItemBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
