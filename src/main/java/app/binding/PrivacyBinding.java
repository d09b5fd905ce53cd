package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import app.util2.AppUtils;
import v1.ViewBinding;

/**
 * A view binding implementation.
 */
public final class PrivacyBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view which the user clicks to agree to the privacy policy.
   */
  @NonNull
  public final TextView agree;

  /**
   * A description of the privacy policy.
   */
  @NonNull
  public final TextView desc;

  /**
   * The view which the user clicks to disagree.
   */
  @NonNull
  public final TextView disagree;

  public PrivacyBinding(@NonNull ConstraintLayout root, @NonNull TextView agree,
      @NonNull TextView desc, @NonNull TextView disagree) {
    this.root = root;
    this.agree = agree;
    this.desc = desc;
    this.disagree = disagree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Five views are required, but only three are kept. privacy_group and privacy_title must exist,
   * yet they are not exposed by the binding.
   */
  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = AppUtils.findChildView(R.id.privacy_agree, rootView);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = AppUtils.findChildView(R.id.privacy_desc, rootView);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = AppUtils.findChildView(R.id.privacy_disagree, rootView);
      if (privacyDisagree == null) {
        break missingId;
      }

      id = R.id.privacy_group;
      ConstraintLayout privacyGroup = AppUtils.findChildView(R.id.privacy_group, rootView);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = AppUtils.findChildView(R.id.privacy_title, rootView);
      if (privacyTitle == null) {
        break missingId;
      }

      // privacy_agree, privacy_desc and privacy_disagree map to agree, desc and disagree. rootView
      // must be a ConstraintLayout.
      return new PrivacyBinding((ConstraintLayout) rootView, privacyAgree, privacyDesc,
          privacyDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
