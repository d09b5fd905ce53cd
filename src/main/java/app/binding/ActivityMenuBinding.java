/*
 * Gives typed access to a menu layout's rows, red-dot badges and message text. The static bind
 * method looks up each required child of the given root by id, in a fixed order. It builds an
 * instance only when every lookup finds a view, and otherwise throws. The icons and titles are
 * looked up only to prove they exist; they are not kept as fields. getRoot returns the root layout
 * that bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View activeCenterRedDot;

  @NonNull
  public final ConstraintLayout activity;

  @NonNull
  public final ConstraintLayout earnRewards;

  @NonNull
  public final View earnRewardsRedDot;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final TextView messageText;

  /**
   * Stores the views as given, without checking them; the non-null guarantee comes from bind,
   * which calls this only after every lookup has succeeded.
   */
  public ActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activeCenterRedDot, @NonNull ConstraintLayout activity,
      @NonNull ConstraintLayout earnRewards, @NonNull View earnRewardsRedDot,
      @NonNull ConstraintLayout message, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.activeCenterRedDot = activeCenterRedDot;
    this.activity = activity;
    this.earnRewards = earnRewards;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.message = message;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below then names.
    int id;
    missingId: {
      // Each step sets id before its lookup, and the first missing view ends the block, so only
      // that one is reported even if later views are also absent.
      id = R.id.active_center_red_dot;
      View activeCenterRedDot = ViewBindings.findChildViewById(rootView, id);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.activity;
      ConstraintLayout activity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      // activityIcon and activityTitle are required but never stored, so a layout without them
      // fails to bind even though the binding does not expose them.
      id = R.id.activity_icon;
      AppCompatImageView activityIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_title;
      AppCompatTextView activityTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      AppCompatImageView earnRewardsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      id = R.id.earn_rewards_red_dot;
      View earnRewardsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.earn_rewards_title;
      AppCompatTextView earnRewardsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (earnRewardsTitle == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMenuBinding((ConstraintLayout) rootView, activeCenterRedDot, activity,
          earnRewards, earnRewardsRedDot, message, messageText);
    }
    // getResourceName gives the qualified "package:type/entry" form, so a missing message_text
    // would be reported with a name ending in "id/message_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
