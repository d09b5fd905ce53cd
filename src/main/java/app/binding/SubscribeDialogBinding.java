package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

/**
 * Typed views of the subscribe dialog, rooted in a LinearLayout. Every looked-up view is required,
 * so bind never returns a binding with a missing child.
 */
public final class SubscribeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout subscribeActionGroup;

  @NonNull
  public final AppCompatCheckBox subscribeAutoUnlock;

  @NonNull
  public final TextView subscribeButtonUnlock;

  @NonNull
  public final TextView subscribeButtonUnlockBulk;

  @NonNull
  public final TextView subscribeChapterDesc;

  @NonNull
  public final TextView subscribeChapterTitle;

  @NonNull
  public final AppCompatTextView subscribeDedicatedAvailable;

  @NonNull
  public final LinearLayout subscribeDedicatedContainer;

  @NonNull
  public final AppCompatImageView subscribeDedicatedTips;

  @NonNull
  public final TextView subscribeDiscountPrice;

  @NonNull
  public final ConstraintLayout subscribeRechargeButton;

  @NonNull
  public final LinearLayout subscribeRechargeGroup;

  @NonNull
  public final TextView subscribeRechargeMore;

  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  public SubscribeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subscribeActionGroup, @NonNull AppCompatCheckBox subscribeAutoUnlock,
      @NonNull TextView subscribeButtonUnlock, @NonNull TextView subscribeButtonUnlockBulk,
      @NonNull TextView subscribeChapterDesc, @NonNull TextView subscribeChapterTitle,
      @NonNull AppCompatTextView subscribeDedicatedAvailable,
      @NonNull LinearLayout subscribeDedicatedContainer,
      @NonNull AppCompatImageView subscribeDedicatedTips, @NonNull TextView subscribeDiscountPrice,
      @NonNull ConstraintLayout subscribeRechargeButton, @NonNull TextView subscribeRechargeCoin,
      @NonNull LinearLayout subscribeRechargeGroup, @NonNull TextView subscribeRechargeMore,
      @NonNull TextView subscribeRechargePrice,
      @NonNull AppCompatTextView coinValue, @NonNull AppCompatTextView gemsValue,
      @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.subscribeActionGroup = subscribeActionGroup;
    this.subscribeAutoUnlock = subscribeAutoUnlock;
    this.subscribeButtonUnlock = subscribeButtonUnlock;
    this.subscribeButtonUnlockBulk = subscribeButtonUnlockBulk;
    this.subscribeChapterDesc = subscribeChapterDesc;
    this.subscribeChapterTitle = subscribeChapterTitle;
    this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
    this.subscribeDedicatedContainer = subscribeDedicatedContainer;
    this.subscribeDedicatedTips = subscribeDedicatedTips;
    this.subscribeDiscountPrice = subscribeDiscountPrice;
    this.subscribeRechargeButton = subscribeRechargeButton;
    this.subscribeRechargeGroup = subscribeRechargeGroup;
    this.subscribeRechargeMore = subscribeRechargeMore;
    this.coinValue = coinValue;
    this.gemsValue = gemsValue;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Views are checked in a fixed order. When several are absent, the exception names the first one
   * in this sequence. Reordering the lookups changes which id is reported, not whether binding
   * fails.
   */
  @NonNull
  public static SubscribeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // cl_balance and iv_wallet_help must exist for binding to succeed, even though no field keeps
    // them.
    missingId: {
      id = R.id.cl_balance;
      ConstraintLayout clBalance = AppUtils.findChildView(R.id.cl_balance, rootView);
      if (clBalance == null) {
        break missingId;
      }

      // This id is read as an AppCompatTextView.
      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp = AppUtils.findChildView(R.id.iv_wallet_help, rootView);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.subscribe_action_group;
      LinearLayout subscribeActionGroup = AppUtils.findChildView(R.id.subscribe_action_group, rootView);
      if (subscribeActionGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_auto_unlock;
      AppCompatCheckBox subscribeAutoUnlock = AppUtils.findChildView(R.id.subscribe_auto_unlock, rootView);
      if (subscribeAutoUnlock == null) {
        break missingId;
      }

      id = R.id.subscribe_button_unlock;
      TextView subscribeButtonUnlock = AppUtils.findChildView(R.id.subscribe_button_unlock, rootView);
      if (subscribeButtonUnlock == null) {
        break missingId;
      }

      id = R.id.subscribe_button_unlock_bulk;
      TextView subscribeButtonUnlockBulk = AppUtils.findChildView(R.id.subscribe_button_unlock_bulk, rootView);
      if (subscribeButtonUnlockBulk == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_desc;
      TextView subscribeChapterDesc = AppUtils.findChildView(R.id.subscribe_chapter_desc, rootView);
      if (subscribeChapterDesc == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_title;
      TextView subscribeChapterTitle = AppUtils.findChildView(R.id.subscribe_chapter_title, rootView);
      if (subscribeChapterTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable = AppUtils.findChildView(R.id.subscribe_dedicated_available, rootView);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = AppUtils.findChildView(R.id.subscribe_dedicated_container, rootView);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips = AppUtils.findChildView(R.id.subscribe_dedicated_tips, rootView);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = AppUtils.findChildView(R.id.subscribe_discount_price, rootView);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_button;
      ConstraintLayout subscribeRechargeButton = AppUtils.findChildView(R.id.subscribe_recharge_button, rootView);
      if (subscribeRechargeButton == null) {
        break missingId;
      }

      // subscribe_recharge_coin and subscribe_recharge_price are required here just like the views
      // that get fields.
      id = R.id.subscribe_recharge_coin;
      TextView subscribeRechargeCoin = AppUtils.findChildView(R.id.subscribe_recharge_coin, rootView);
      if (subscribeRechargeCoin == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_group;
      LinearLayout subscribeRechargeGroup = AppUtils.findChildView(R.id.subscribe_recharge_group, rootView);
      if (subscribeRechargeGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_more;
      TextView subscribeRechargeMore = AppUtils.findChildView(R.id.subscribe_recharge_more, rootView);
      if (subscribeRechargeMore == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_price;
      TextView subscribeRechargePrice = AppUtils.findChildView(R.id.subscribe_recharge_price, rootView);
      if (subscribeRechargePrice == null) {
        break missingId;
      }

      // The tv_* views fill coinValue, gemsValue and voucherValue; the field names drop the "tv"
      // prefix.
      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = AppUtils.findChildView(R.id.tv_coin_value, rootView);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = AppUtils.findChildView(R.id.tv_gems_value, rootView);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue = AppUtils.findChildView(R.id.tv_voucher_value, rootView);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a LinearLayout. Any other root throws
      // ClassCastException here, after every child was already found.
      return new SubscribeDialogBinding((LinearLayout) rootView, subscribeActionGroup,
          subscribeAutoUnlock, subscribeButtonUnlock, subscribeButtonUnlockBulk, subscribeChapterDesc,
          subscribeChapterTitle, subscribeDedicatedAvailable, subscribeDedicatedContainer,
          subscribeDedicatedTips, subscribeDiscountPrice, subscribeRechargeButton,
          subscribeRechargeCoin, subscribeRechargeGroup, subscribeRechargeMore, subscribeRechargePrice,
          tvCoinValue, tvGemsValue, tvVoucherValue);
    }
    // Only reached through a break. id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
