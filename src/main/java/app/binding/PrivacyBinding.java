/*
 * Binds a layout that exposes the agree, description and disagree text views together with its
 * ConstraintLayout root. bind also requires a group layout and a title view that it does not
 * store, and throws a NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  /**
   * Stores the views as given, with no checks of its own.
   */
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
   * Checks run agree, desc, disagree, group, then title; the local names carry a privacy prefix
   * that the fields drop. For example, a layout lacking only privacy_title passes the first four
   * checks, then breaks with id set to R.id.privacy_title, and the message names that resource.
   */
  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = ViewBindings.findChildViewById(rootView, R.id.privacy_agree);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = ViewBindings.findChildViewById(rootView, R.id.privacy_desc);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = ViewBindings.findChildViewById(rootView, R.id.privacy_disagree);
      if (privacyDisagree == null) {
        break missingId;
      }

      id = R.id.privacy_group;
      ConstraintLayout privacyGroup = ViewBindings.findChildViewById(rootView, R.id.privacy_group);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, R.id.privacy_title);
      if (privacyTitle == null) {
        break missingId;
      }

      return new PrivacyBinding((ConstraintLayout) rootView, privacyAgree, privacyDesc,
          privacyDisagree);
    }
    // Converts the ID to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
