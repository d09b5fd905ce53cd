/*
 * Wraps a ConstraintLayout root and one AreaClickView child. bind throws an exception naming
 * user_action_cover if that view is not found below the root, and otherwise builds the binding
 * from the root and that child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.AreaClickView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActionCoverBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * This is the only child view this binding exposes.
   */
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(ConstraintLayout rootView,
      AreaClickView userActionCover) {
    this.rootView = rootView;
    this.userActionCover = userActionCover;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.user_action_cover;
      // A view with this id that is not an AreaClickView fails the cast with ClassCastException
      // instead of producing the missing-view error.
      AreaClickView userActionCover = (AreaClickView) ViewBindings.findChildViewById(rootView, R.id.user_action_cover);
      if (userActionCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child lookup succeeds.
      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
