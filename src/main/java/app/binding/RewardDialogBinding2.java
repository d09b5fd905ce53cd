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

import app.util2.AppUtils;
import dmw.comicworld.app.R;
import v1.a_2;

/**
 * View references for the reward dialog. The root view is exposed twice, as rootView and as
 * rewardLayout.
 */
public final class RewardDialogBinding2 implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final ViewPager2 typePager;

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
  public final View b() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first required child not found. Only the close button,
   * the pager and the send-gift info are kept.
   */
  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView closeButton = AppUtils.findChildView(R.id.dialog_reward_close, rootView);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast here, after the close button lookup. A non-ConstraintLayout root with no
      // close button therefore reports the missing id rather than a ClassCastException. No id is
      // set because the root is not looked up.
      ConstraintLayout rewardLayout = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      ViewPager2 typePager = AppUtils.findChildView(R.id.main_type_pager, rootView);
      if (typePager == null) {
        break missingId;
      }

      // This tab and every view after it, up to the head view, must exist for bind to succeed,
      // though none becomes a field.
      id = R.id.main_type_tab;
      TextView mainTypeTab = AppUtils.findChildView(R.id.main_type_tab, rootView);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.reward_view;
      ConstraintLayout rewardView = AppUtils.findChildView(R.id.reward_view, rootView);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = AppUtils.findChildView(R.id.send_gift_info, rootView);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = AppUtils.findChildView(R.id.send_num, rootView);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.user_head1;
      CircleImageView userHead1 = AppUtils.findChildView(R.id.user_head1, rootView);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = AppUtils.findChildView(R.id.user_head2, rootView);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = AppUtils.findChildView(R.id.user_head3, rootView);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = AppUtils.findChildView(R.id.user_head_card1, rootView);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = AppUtils.findChildView(R.id.user_head_card2, rootView);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = AppUtils.findChildView(R.id.user_head_card3, rootView);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = AppUtils.findChildView(R.id.user_head_view, rootView);
      if (userHeadView == null) {
        break missingId;
      }

      // rewardLayout fills both the root slot and the layout slot. The send_gift_info view becomes
      // sendGiftInfoLayout.
      return new RewardDialogBinding2(rewardLayout, closeButton, rewardLayout,
          typePager, sendGiftInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
