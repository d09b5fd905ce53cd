/*
 * Binds a verification screen made of three included sub-layouts (mail input, password setting and
 * code verification) plus a toolbar. bind finds the root of each include by id and wraps it with
 * that sub-layout's own binding class, checks the toolbar and a topPanel app bar, and throws on
 * the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

public final class AccountVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included mail input layout; its views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final BindEmailBinding inputMailRoot;

  @NonNull
  public final SetPasswordBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding inputMailRoot, @NonNull SetPasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each child binding is created as soon as its root is found, so its own bind runs before the
    // later ids here are even looked up.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot != null) {
        BindEmailBinding bindEmailBinding = BindEmailBinding.bind(inputMailRoot);
        id = R.id.set_pwd_root;
        View setPwdRoot = ViewBindings.findChildViewById(rootView, id);
        if (setPwdRoot != null) {
          SetPasswordBinding setPasswordBinding = SetPasswordBinding.bind(setPwdRoot);
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            // topPanel must exist, but it is not kept.
            id = R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel != null) {
              id = R.id.verify_code_root;
              View verifyCodeRoot = ViewBindings.findChildViewById(rootView, id);
              if (verifyCodeRoot != null) {
                VerifyCodeBinding verifyCodeBinding = VerifyCodeBinding.bind(verifyCodeRoot);
                // The root cast requires a CoordinatorLayout at the top of the layout.
                return new AccountVerifyBinding((CoordinatorLayout) rootView, bindEmailBinding, setPasswordBinding, toolbar, verifyCodeBinding);
              }
            }
          }
        }
      }
    }
    // id still names whichever lookup returned null, for example R.id.verify_code_root when that
    // include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
