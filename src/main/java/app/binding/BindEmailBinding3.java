/*
 * Gives typed access to the views of an email-binding screen, so callers do not have to look them
 * up by id. The static bind method looks up eight ids below a given root, in a fixed order. It
 * stops at the first id it cannot find and throws an exception that names that id's resource. When
 * every lookup succeeds, it passes seven of the child views and the root to the constructor, which
 * only stores them. The title view must be present for bind to succeed, but no field keeps it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindEmailBinding3 implements ViewBinding {

  /**
   * This is the view that bind received, cast to ConstraintLayout, and it is the object that
   * getRoot returns.
   */
  public final ConstraintLayout rootView;

  public final TextView bindEmailDes;

  public final ConstraintLayout btnSendCode;

  public final ImageView clearText;

  public final AutoCompleteEditText editEmail;

  public final ConstraintLayout editEmailContainer;

  public final ProgressBar emailLoadingProgress;

  public final TextView sendStatus;

  /**
   * The constructor assigns its arguments without any null checks; bind is the path that
   * guarantees each view was actually found.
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
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.bind_email_des;
      // A null result means no view with this id was found below the root, and bind then jumps to
      // the exception.
      TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_des);
      if (bindEmailDes == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, yet it is not passed to the constructor, so this
      // binding gives no way to reach it.
      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_title);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clear_text);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.edit_email_container);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_status);
      if (sendStatus == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed; a root of any type other than
      // ConstraintLayout then fails with ClassCastException.
      return new BindEmailBinding3((ConstraintLayout) rootView, bindEmailDes, btnSendCode,
          clearText, editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    // Reached only through a break. For example, if clear_text is missing, id still holds
    // R.id.clear_text, and getResourceName turns that id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
