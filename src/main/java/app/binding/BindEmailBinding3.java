package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.comicworld.app.R;

import app.util2.AppUtils;
import app.viewbinding.RootBinding;

/**
 * Binding for the email-binding form; the title text must be present at bind time but has no
 * field.
 */
public final class BindEmailBinding3 implements RootBinding {

  public final ConstraintLayout rootView;

  public final TextView bindEmailDes;

  public final ConstraintLayout btnSendCode;

  public final ImageView clearText;

  public final AutoCompleteEditText editEmail;

  public final ConstraintLayout editEmailContainer;

  public final ProgressBar emailLoadingProgress;

  public final TextView sendStatus;

  /**
   * Seven child views are passed in field order; bind ensures none is null before calling this.
   */
  public BindEmailBinding3(ConstraintLayout rootView,
      TextView bindEmailDes, ConstraintLayout btnSendCode,
      ImageView clearText, AutoCompleteEditText editEmail,
      ConstraintLayout editEmailContainer, ProgressBar emailLoadingProgress,
      TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailBinding3 bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) AppUtils.findChildView(R.id.bind_email_des, rootView);
      if (bindEmailDes == null) {
        break missingId;
      }

      // Required only as a presence check, so removing the title from the layout makes bind throw
      // even though nothing here reads it.
      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) AppUtils.findChildView(R.id.bind_email_title, rootView);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) AppUtils.findChildView(R.id.btn_send_code, rootView);
      if (btnSendCode == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from a different R class; the resource it names is
      // whatever that id resolves to in the root's resources.
      id = com.appsflyer.R.id.clear_text;
      ImageView clearText = (ImageView) AppUtils.findChildView(com.appsflyer.R.id.clear_text, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // The cast targets the app's own AutoCompleteEditText, so a plain EditText under this id
      // throws ClassCastException.
      AutoCompleteEditText editEmail = (AutoCompleteEditText) AppUtils.findChildView(R.id.edit_email, rootView);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) AppUtils.findChildView(R.id.edit_email_container, rootView);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) AppUtils.findChildView(R.id.email_loading_progress, rootView);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) AppUtils.findChildView(R.id.send_status, rootView);
      if (sendStatus == null) {
        break missingId;
      }

      return new BindEmailBinding3((ConstraintLayout) rootView, bindEmailDes, btnSendCode,
          clearText, editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
