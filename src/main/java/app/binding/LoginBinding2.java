/*
 * Binds a login screen layout, rooted at a CoordinatorLayout, to typed references for the email
 * and password fields and their containers, the clear_text and pwd_switch images, a
 * forgot-password link, a login button container, a progress bar and a toolbar. bind checks twelve
 * child ids in turn and leaves a labelled block at the first null, turning that id into the error
 * message. Only a complete set reaches the constructor, which stores each reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding2 implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView btnForgotPwd;

  /**
   * btnLogin is typed as a ConstraintLayout, so only View and ViewGroup methods are available on
   * it, not Button ones.
   */
  public final ConstraintLayout btnLogin;

  public final ImageView clearText;

  public final AppCompatEditText editEmail;

  public final ConstraintLayout editEmailContainer;

  public final AppCompatEditText editPwd;

  public final ConstraintLayout editPwdContainer;

  public final ProgressBar loginLoadingProgress;

  public final ImageView pwdSwitch;

  public final Toolbar toolbar;

  /**
   * Assigns fields one to one with no checks. bind is where the presence of each view is verified.
   */
  public LoginBinding2(CoordinatorLayout rootView, TextView btnForgotPwd,
      ConstraintLayout btnLogin, ImageView clearText,
      AppCompatEditText editEmail, ConstraintLayout editEmailContainer,
      AppCompatEditText editPwd, ConstraintLayout editPwdContainer,
      ProgressBar loginLoadingProgress, ImageView pwdSwitch,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.btnForgotPwd = btnForgotPwd;
    this.btnLogin = btnLogin;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.editPwd = editPwd;
    this.editPwdContainer = editPwdContainer;
    this.loginLoadingProgress = loginLoadingProgress;
    this.pwdSwitch = pwdSwitch;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is set before each findChildViewById call. A
    // break therefore leaves it pointing at the failing view, e.g. R.id.edit_pwd when the email
    // views exist but the password field does not.
    int id;
    missingId: {
      id = R.id.btn_forgot_pwd;
      TextView btnForgotPwd = ViewBindings.findChildViewById(rootView, R.id.btn_forgot_pwd);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ConstraintLayout btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      // The layout must declare views with those ids for binding to succeed.
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, R.id.clear_text);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText editEmail = ViewBindings.findChildViewById(rootView, R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = ViewBindings.findChildViewById(rootView, R.id.edit_email_container);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = ViewBindings.findChildViewById(rootView, R.id.edit_pwd);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout editPwdContainer = ViewBindings.findChildViewById(rootView, R.id.edit_pwd_container);
      if (editPwdContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.login_loading_progress);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, R.id.login_title);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = ViewBindings.findChildViewById(rootView, R.id.pwd_switch);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is the only camelCase id here. The name must match the layout exactly, since the
      // lookup compares the numeric id generated from it.
      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, forgot link, login container, clear icon,
      // email, email container, password, password container, progress, switch, toolbar. Several
      // share a type, so a swap would compile silently.
      return new LoginBinding2((CoordinatorLayout) rootView, btnForgotPwd, btnLogin, clearText,
          editEmail, editEmailContainer, editPwd, editPwdContainer, loginLoadingProgress, pwdSwitch,
          toolbar);
    }
    // Only reached by a break. The resource name gives a readable package:type/entry id in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
