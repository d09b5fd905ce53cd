/*
 * Binds a user action dialog rooted at a FrameLayout to typed references for cancel and check
 * labels, a cover image, a description and a title. bind looks up five child ids in order, throws
 * on the first one missing, and uses the root itself as the container field. The constructor only
 * stores these references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActionDialogBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView dialogActionCancel;

  public final TextView dialogActionCheck;

  public final FrameLayout container;

  public final AppCompatImageView userActionCover;

  public final TextView userActionDesc;

  public final TextView userActionTitle;

  public UserActionDialogBinding2(FrameLayout rootView,
      TextView dialogActionCancel, TextView dialogActionCheck,
      FrameLayout container, AppCompatImageView userActionCover,
      TextView userActionDesc, TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.container = container;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionDialogBinding2 bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception names the first absent view. A missing
    // user_action_desc, for instance, is reported even though the cover was found.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_action_cancel);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = ViewBindings.findChildViewById(rootView, R.id.dialog_action_check);
      if (dialogActionCheck == null) {
        break missingId;
      }

      // container is the root itself, cast once here. No id lookup is done for it, so it is never
      // the reason for the missing-view exception, though a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = ViewBindings.findChildViewById(rootView, R.id.user_action_cover);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = ViewBindings.findChildViewById(rootView, R.id.user_action_desc);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = ViewBindings.findChildViewById(rootView, R.id.user_action_title);
      if (userActionTitle == null) {
        break missingId;
      }

      // rootView and container end up referencing the same FrameLayout object.
      return new UserActionDialogBinding2((FrameLayout) rootView, dialogActionCancel,
          dialogActionCheck, container, userActionCover, userActionDesc, userActionTitle);
    }
    // Reached only via a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
