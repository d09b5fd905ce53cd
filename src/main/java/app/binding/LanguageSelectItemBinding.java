/*
 * Holds typed references to the three views of the language_select_item layout: a ConstraintLayout
 * root, a check ImageView and a TextView. inflate builds the layout and hands it to bind. bind
 * looks up each child by id and either returns a new binding or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSelectItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView languageSelectItemCheck;

  @NonNull public final TextView languageSelectItemText;

  public LanguageSelectItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView languageSelectItemCheck,
      @NonNull TextView languageSelectItemText) {
    this.rootView = rootView;
    this.languageSelectItemCheck = languageSelectItemCheck;
    this.languageSelectItemText = languageSelectItemText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so parent may be null only when
    // attachToParent is false; with true and a null parent the addView call throws.
    View root = inflater.inflate(R.layout.language_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {

    // id always holds the id currently being looked up, so after a break the error message names
    // exactly the view that was missing.
    int id = R.id.language_select_item_check;
    missingId: {
      ImageView languageSelectItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectItemCheck == null) {
        break missingId;
      }
      id = R.id.language_select_item_text;
      TextView languageSelectItemText = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectItemText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LanguageSelectItemBinding(
          (ConstraintLayout) rootView, languageSelectItemCheck, languageSelectItemText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
