/*
 * Binds a dialog layout's cancel icon, check text, cover image, description and title to typed
 * references. bind looks up each id in turn and breaks to a single throw at the first null, so the
 * message names that view. Otherwise it builds the holder from every view it found; each view it
 * looks up is kept.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cancelIcon;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references without checks. descText and titleText share the TextView type with
   * checkText, so argument order matters to any caller building this directly.
   */
  public UserActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancelIcon, @NonNull TextView checkText,
      @NonNull AppCompatImageView coverImage, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.checkText = checkText;
    this.coverImage = coverImage;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel and check come from dialog_action ids, while the cover, description and title come
      // from user_action ids.
      id = R.id.dialog_action_cancel;
      AppCompatImageView cancelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView checkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast here; a root that is not a ConstraintLayout passes every lookup and then
      // throws ClassCastException.
      return new UserActionDialogBinding((ConstraintLayout) rootView, cancelIcon, checkText,
          coverImage, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
