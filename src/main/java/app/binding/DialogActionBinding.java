/*
 * Holds typed references to a dialog card with a cover image, title, description and two action
 * buttons. bind looks up five ids in a fixed order, casts each, stops at the first one missing and
 * reports it by resource name. Every view it looks up is stored, and the root is cast to CardView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Filled from dialog_action_cancel; checkButton is filled from dialog_action_check. Both are
   * typed as TextView.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView checkButton;

  /**
   * The cover, desc and title fields come from the ids with the user_action prefix.
   */
  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public DialogActionBinding(@NonNull CardView rootView, @NonNull TextView cancelButton,
      @NonNull TextView checkButton, @NonNull AppCompatImageView cover,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.cover = cover;
    this.desc = desc;
    this.title = title;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the id of the null view.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_action_cancel);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_action_check);
      if (dialogActionCheck == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.user_action_cover);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_action_desc);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_action_title);
      if (userActionTitle == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException unless the bound view is a CardView.
      return new DialogActionBinding((CardView) rootView, dialogActionCancel, dialogActionCheck,
          userActionCover, userActionDesc, userActionTitle);
    }
    // Builds the error message from the full resource name of the last id tried, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
