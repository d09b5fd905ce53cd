package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

/**
 * Binds the btn and tips views under a ConstraintLayout root. Both must exist or bind throws.
 */
public final class ButtonTipsBinding implements v1.a_2 {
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
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ButtonTipsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits here with id naming the missing view. btn is checked first, so it is
    // reported when both are absent.
    missingId: {
      id = R.id.btn;
      AppCompatTextView btn = (AppCompatTextView) j8.t1_2.a(id, rootView);
      if (btn != null) {
        id = R.id.tips;
        AppCompatTextView tips = (AppCompatTextView) j8.t1_2.a(id, rootView);
        if (tips != null) {
          // The root must be a ConstraintLayout, or this cast throws ClassCastException.
          return new ButtonTipsBinding((ConstraintLayout) rootView, btn, tips);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
