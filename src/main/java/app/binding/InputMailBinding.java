/*
 * Binds a screen made of a toolbar in an app bar, with two nested form bindings. bind finds the
 * input_mail_root child and hands it to BindEmailBinding2.bind straight away, then finds the
 * toolbar and the app bar, and finally binds verify_code_root through VerifyCodeBinding.bind.
 * Because the nested binds run in the middle of the lookups, an error inside a nested form is
 * thrown before the later outer ids are checked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputMailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The nested binding for the input_mail_root subtree; its own root is that child view, not this
   * screen's root.
   */
  @NonNull
  public final BindEmailBinding2 inputMail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCode;

  public InputMailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding2 inputMail, @NonNull Toolbar toolbar,
      @NonNull VerifyCodeBinding verifyCode) {
    this.rootView = rootView;
    this.inputMail = inputMail;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @NonNull
  public static InputMailBinding bind(@NonNull View rootView) {
    // Tracks only this class's own lookups; errors inside the nested binds carry the ids that
    // those binds report.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMail = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
      if (inputMail == null) {
        break missingId;
      }
      // Throws at once if the child is not a ConstraintLayout or lacks one of its required views,
      // so the toolbar is never looked up in that case.
      BindEmailBinding2 binding2Area = BindEmailBinding2.bind(inputMail);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is required but not kept; only the toolbar inside the screen is exposed.
      id = R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCode = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
      if (verifyCode == null) {
        break missingId;
      }
      VerifyCodeBinding binding1Area = VerifyCodeBinding.bind(verifyCode);

      // Casting the root throws ClassCastException if the screen root is not a CoordinatorLayout.
      return new InputMailBinding((CoordinatorLayout) rootView, binding2Area, toolbar,
          binding1Area);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
