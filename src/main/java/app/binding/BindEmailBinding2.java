/*
 * Collects typed references to the views of an email-binding form whose root is a
 * ConstraintLayout, built from a view tree that has already been inflated. The static bind method
 * looks up twelve child ids in a fixed order, checks each one for null and casts it to the widget
 * type it expects. Eight of those views become final fields; the other four only have to exist.
 * The first id found missing is turned into its resource name and reported in a
 * NullPointerException, so an instance returned by bind has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.settings.email.view.AutoCompleteEditText;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindEmailBinding2 implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from id btn_send_code, which this class treats as a ConstraintLayout, so a click
   * handler must be attached to that container.
   */
  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final AppCompatEditText currentEmailInput;

  @NonNull
  public final LinearLayout currentEmailContainer;

  /**
   * Filled from id edit_new_email; the cast in bind throws ClassCastException if the layout
   * declares any other class for that id.
   */
  @NonNull
  public final AutoCompleteEditText newEmailInput;

  @NonNull
  public final ConstraintLayout newEmailContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  public BindEmailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendCodeButton, @NonNull AppCompatEditText currentEmailInput,
      @NonNull LinearLayout currentEmailContainer, @NonNull AutoCompleteEditText newEmailInput,
      @NonNull ConstraintLayout newEmailContainer, @NonNull ProgressBar loadingProgress,
      @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.currentEmailInput = currentEmailInput;
    this.currentEmailContainer = currentEmailContainer;
    this.newEmailInput = newEmailInput;
    this.newEmailContainer = newEmailContainer;
    this.loadingProgress = loadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @NonNull
  public static BindEmailBinding2 bind(@NonNull View rootView) {
    // Holds the id being searched. Each step assigns it before the lookup, so when a break leaves
    // the block it still names the view that came back null.
    int id;
    // Leaving this labeled block through a break is the only failure path. The return at its end
    // is the only success path, and every break falls through to the throw below.
    missingId: {
      id = R.id.bind_email_des;
      // The description and title views are required here, so bind fails without them, but no
      // field keeps them; callers can reach them only through the root.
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
      ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
      if (btnSendCode == null) {
        break missingId;
      }

      // The current-email title is required but not stored, like the two views above.
      id = R.id.current_email_title;
      TextView currentEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.current_email_title);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      AppCompatEditText editCurrentEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.edit_current_email);
      if (editCurrentEmail == null) {
        break missingId;
      }

      id = R.id.edit_current_email_container;
      LinearLayout editCurrentEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.edit_current_email_container);
      if (editCurrentEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AutoCompleteEditText editNewEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, R.id.edit_new_email);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout editNewEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.edit_new_email_container);
      if (editNewEmailContainer == null) {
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

      // The new-email title is another view that is required but not exposed.
      id = R.id.new_email_title;
      TextView newEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.new_email_title);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_status);
      if (sendStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a
      // ConstraintLayout, even when all twelve children were found.
      return new BindEmailBinding2((ConstraintLayout) rootView, btnSendCode, editCurrentEmail,
          editCurrentEmailContainer, editNewEmail, editNewEmailContainer, emailLoadingProgress,
          emailSuffix, sendStatus);
    }
    // For example, if only send_status is absent, id still equals R.id.send_status, and
    // getResourceName gives the full name in the form package:id/send_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root, so it is the view that was passed to bind.
    return rootView;
  }
}
