/*
 * Wraps an already inflated account verification screen whose root is a CoordinatorLayout,
 * exposing its toolbar and three nested sub-layouts as bindings. bind looks up each required child
 * in a fixed order and binds the three included layouts through their own bind methods. It then
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


public final class AccountVerifyBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BindEmailBinding3 inputMailRoot;

  @NonNull
  public final SetPasswordBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding3 inputMailRoot, @NonNull SetPasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding2 bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // Ids are checked in this order, so when several views are missing only the first one appears
    // in the exception; input_mail_root is reported before set_pwd_root, and so on.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
      if (inputMailRoot == null) {
        break missingId;
      }
      BindEmailBinding3 binding_InputMailRoot = BindEmailBinding3.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewBindings.findChildViewById(rootView, R.id.set_pwd_root);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding binding_SetPwdRoot = SetPasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is a required child: without it bind throws, just as it does for the stored
      // views.
      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding binding_VerifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      // The cast assumes the passed root is the CoordinatorLayout itself; any other root type
      // fails here with a ClassCastException after all lookups have passed.
      return new AccountVerifyBinding2((CoordinatorLayout) rootView, binding_InputMailRoot,
          binding_SetPwdRoot, toolbar, binding_VerifyCodeRoot);
    }
    // Only reached via a break, so id still holds the id that was not found; getResourceName turns
    // it into a readable name, such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
