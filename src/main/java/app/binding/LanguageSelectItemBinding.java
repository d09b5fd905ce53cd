package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AppUtils;

import dmw.comicworld.app.R;

import v1.a_2;

/**
 * Holds the check mark and label of one language row.
 */
public final class LanguageSelectItemBinding implements a_2 {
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
  public final View b() {
    return rootView;
  }

  /**
   * Both the check image and the text are required; a missing one throws with its resource name.
   */
  @NonNull
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {

    int id = R.id.language_select_item_check;
    missingId: {
      ImageView languageSelectItemCheck = AppUtils.findChildView(id, rootView);
      if (languageSelectItemCheck == null) {
        break missingId;
      }
      id = R.id.language_select_item_text;
      TextView languageSelectItemText = AppUtils.findChildView(id, rootView);
      if (languageSelectItemText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LanguageSelectItemBinding(
          (ConstraintLayout) rootView, languageSelectItemCheck, languageSelectItemText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
