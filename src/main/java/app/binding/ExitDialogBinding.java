/*
 * Binds an exit dialog layout and exposes its cancel and ok buttons under the ConstraintLayout
 * root. bind checks four ids in order, two of which must exist but are not kept. It throws
 * NullPointerException naming the first view that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton exitCancel;

  @NonNull
  public final MaterialButton exitOk;

  public ExitDialogBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton exitCancel,
      @NonNull MaterialButton exitOk) {
    this.root = root;
    this.exitCancel = exitCancel;
    this.exitOk = exitOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exit_cancel;
      MaterialButton exitCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      // exit_display and exit_hint_group are both required here, though the binding keeps neither.
      // A layout lacking either one makes bind fail even when both buttons exist.
      id = R.id.exit_display;
      TextView exitDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitDisplay == null) {
        break missingId;
      }

      id = R.id.exit_hint_group;
      LinearLayoutCompat exitHintGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (exitHintGroup == null) {
        break missingId;
      }

      id = R.id.exit_ok;
      MaterialButton exitOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exitOk == null) {
        break missingId;
      }

      return new ExitDialogBinding((ConstraintLayout) rootView, exitCancel, exitOk);
    }
    // Example: with exit_hint_group missing, exit_ok is never looked up and the message names
    // exit_hint_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
