package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

/**
 * A two-button confirm dialog with a description text, rooted in a ConstraintLayout.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView description;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView description) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = AppUtils.findChildView(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = AppUtils.findChildView(R.id.btn_confirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // des is exposed as the description field.
      id = R.id.des;
      TextView des = AppUtils.findChildView(R.id.des, rootView);
      if (des == null) {
        break missingId;
      }

      // The title id comes from a different R class. A layout without it fails to bind even though
      // the binding keeps no field for it.
      id = com.appsflyer.R.id.title;
      TextView title = AppUtils.findChildView(com.appsflyer.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast runs last, so a wrong root type surfaces only when all four children exist.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, des);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
