/*
 * Binds a reward dialog whose ConstraintLayout root contains a close button, a ViewPager2 of
 * reward types and a send-gift info panel. bind checks thirteen required ids in a fixed order and
 * jumps to a single error path on the first missing view. Avatar images, their cards and several
 * other children are required but not kept in the binding. The root serves as both rootView and
 * rewardLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Holds the root, not the reward_view child; bind passes the same ConstraintLayout for rootView
   * and for this field.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final ViewPager2 typePager;

  /**
   * Filled from send_gift_info.
   */
  @NonNull
  public final ConstraintLayout sendGiftInfoLayout;

  public RewardDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout rewardLayout,
      @NonNull ViewPager2 typePager, @NonNull ConstraintLayout sendGiftInfoLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardLayout = rewardLayout;
    this.typePager = typePager;
    this.sendGiftInfoLayout = sendGiftInfoLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.dialog_reward_close);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast here, after only the close button was found, so a root that isn't a
      // ConstraintLayout throws ClassCastException before the remaining twelve ids are checked.
      ConstraintLayout rewardLayout = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      ViewPager2 typePager = ViewBindings.findChildViewById(rootView, R.id.main_type_pager);
      if (typePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      TextView mainTypeTab = ViewBindings.findChildViewById(rootView, R.id.main_type_tab);
      if (mainTypeTab == null) {
        break missingId;
      }

      // reward_view is required but does not feed rewardLayout, which is the root cast above.
      id = R.id.reward_view;
      ConstraintLayout rewardView = ViewBindings.findChildViewById(rootView, R.id.reward_view);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = ViewBindings.findChildViewById(rootView, R.id.send_gift_info);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = ViewBindings.findChildViewById(rootView, R.id.send_num);
      if (sendNum == null) {
        break missingId;
      }

      // The three avatars and then their three cards are all required; if user_head2 and
      // user_head3 are both absent, the message names user_head2.
      id = R.id.user_head1;
      CircleImageView userHead1 = ViewBindings.findChildViewById(rootView, R.id.user_head1);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = ViewBindings.findChildViewById(rootView, R.id.user_head2);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = ViewBindings.findChildViewById(rootView, R.id.user_head3);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = ViewBindings.findChildViewById(rootView, R.id.user_head_card1);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = ViewBindings.findChildViewById(rootView, R.id.user_head_card2);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = ViewBindings.findChildViewById(rootView, R.id.user_head_card3);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = ViewBindings.findChildViewById(rootView, R.id.user_head_view);
      if (userHeadView == null) {
        break missingId;
      }

      // rewardLayout appears twice because it is the root; the other stored views are the close
      // button, the pager and sendGiftInfo.
      return new RewardDialogBinding2(rewardLayout, closeButton, rewardLayout,
          typePager, sendGiftInfo);
    }
    // id still holds the last id assigned before the break, so getResourceName names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
