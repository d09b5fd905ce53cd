/*
 * Wraps an inflated email-binding layout whose root is a ConstraintLayout and holds typed
 * references to the send-code button, the clear icon, the email field, the progress bar, the
 * suffix label and the status text. Callers pass an already inflated view to bind. bind checks
 * nine child IDs in a fixed order and builds the instance only when all of them are found. The
 * constructor only stores the views it is given, and because the fields are final a binding stays
 * tied to one view tree for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindEmailBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  public BindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendCodeButton, @NonNull ImageView clearText,
      @NonNull AppCompatEditText emailInput, @NonNull ProgressBar loadingProgress,
      @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.clearText = clearText;
    this.emailInput = emailInput;
    this.loadingProgress = loadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its ID in id before searching, then breaks out of the labeled block if the
   * result is null, so after the block id names the first view that was not found. Field names
   * differ from layout IDs: btn_send_code becomes sendCodeButton, edit_email becomes emailInput
   * and email_loading_progress becomes loadingProgress. The description, the title and the edit
   * container are required but are not kept in any field.
   */
  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_des);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_title);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout sendCodeButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clear_text);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText editEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      LinearLayout editEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.edit_email_container);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_suffix);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_status);
      if (sendStatus == null) {
        break missingId;
      }

      return new BindEmailBinding((ConstraintLayout) rootView, sendCodeButton, clearText, editEmail,
          emailLoadingProgress, emailSuffix, sendStatus);
    }
    // This line is reached only through a break. getResourceName turns the int ID into its
    // package:type/name form, so a missing edit_email yields a message ending in id/edit_email
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
