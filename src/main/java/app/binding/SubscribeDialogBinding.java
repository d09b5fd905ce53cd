/*
 * Binds a chapter unlock dialog whose root is a LinearLayout. It holds the chapter title and
 * description, single and bulk unlock buttons, an auto-unlock checkbox and a discount price. It
 * also holds a recharge area, a dedicated-balance area, and the coin, gems and voucher balance
 * texts. bind looks up twenty child ids in a fixed order and throws, naming the first that cannot
 * be found. On success it passes eighteen of them to the constructor along with the root.
 */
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
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;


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

  /**
   * The three subscribeDedicated* fields come from ids of the same name and differ in type: a
   * text, a LinearLayout container and an image.
   */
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
  public final TextView subscribeRechargeCoin;

  @NonNull
  public final TextView subscribeRechargePrice;

  /**
   * coinValue, gemsValue and voucherValue come from tv_coin_value, tv_gems_value and
   * tv_voucher_value; the field names drop the tv prefix.
   */
  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  /**
   * Parameter order differs from field order. Here subscribeRechargeCoin comes before
   * subscribeRechargeGroup and subscribeRechargeMore, while the fields list Group, More, then
   * Coin. A caller must follow this parameter order, not the field order.
   */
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
    // Each field is assigned from the parameter of the same name, so the different ordering of
    // parameters and fields cannot swap values inside the constructor.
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
    this.subscribeRechargeCoin = subscribeRechargeCoin;
    this.subscribeRechargePrice = subscribeRechargePrice;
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
   * Takes an already inflated root; this class offers no inflate method, so the view must come
   * from elsewhere.
   */
  @NonNull
  public static SubscribeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // Twenty lookups run in the order below, and the first absent one stops bind. If, for example,
    // subscribe_dedicated_tips and tv_gems_value are both missing, the message names
    // subscribe_dedicated_tips.
    missingId: {
      // cl_balance and iv_wallet_help are checked first, so a layout lacking either fails before
      // any of the subscribe_* views are examined.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, R.id.cl_balance);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      // The lookup's generic result is checked against the declared type at this assignment. A
      // view of another class under this id therefore throws ClassCastException rather than being
      // treated as missing.
      AppCompatTextView ivWalletHelp = ViewBindings.findChildViewById(rootView, R.id.iv_wallet_help);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.subscribe_action_group;
      LinearLayout subscribeActionGroup = ViewBindings.findChildViewById(rootView, R.id.subscribe_action_group);
      if (subscribeActionGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_auto_unlock;
      AppCompatCheckBox subscribeAutoUnlock = ViewBindings.findChildViewById(rootView, R.id.subscribe_auto_unlock);
      if (subscribeAutoUnlock == null) {
        break missingId;
      }

      id = R.id.subscribe_button_unlock;
      TextView subscribeButtonUnlock = ViewBindings.findChildViewById(rootView, R.id.subscribe_button_unlock);
      if (subscribeButtonUnlock == null) {
        break missingId;
      }

      id = R.id.subscribe_button_unlock_bulk;
      TextView subscribeButtonUnlockBulk = ViewBindings.findChildViewById(rootView, R.id.subscribe_button_unlock_bulk);
      if (subscribeButtonUnlockBulk == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_desc;
      TextView subscribeChapterDesc = ViewBindings.findChildViewById(rootView, R.id.subscribe_chapter_desc);
      if (subscribeChapterDesc == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_title;
      TextView subscribeChapterTitle = ViewBindings.findChildViewById(rootView, R.id.subscribe_chapter_title);
      if (subscribeChapterTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_available);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_container);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_tips);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount_price);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      // subscribe_recharge_button is looked up as a ConstraintLayout, while the recharge group and
      // action group are LinearLayouts; each declared type has to match the layout's view class.
      id = R.id.subscribe_recharge_button;
      ConstraintLayout subscribeRechargeButton = ViewBindings.findChildViewById(rootView, R.id.subscribe_recharge_button);
      if (subscribeRechargeButton == null) {
        break missingId;
      }

      // Lookups follow id order, so recharge_coin is checked before recharge_group and
      // recharge_more, which matches the constructor's parameter order rather than the field
      // order.
      id = R.id.subscribe_recharge_coin;
      TextView subscribeRechargeCoin = ViewBindings.findChildViewById(rootView, R.id.subscribe_recharge_coin);
      if (subscribeRechargeCoin == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_group;
      LinearLayout subscribeRechargeGroup = ViewBindings.findChildViewById(rootView, R.id.subscribe_recharge_group);
      if (subscribeRechargeGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_more;
      TextView subscribeRechargeMore = ViewBindings.findChildViewById(rootView, R.id.subscribe_recharge_more);
      if (subscribeRechargeMore == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_price;
      TextView subscribeRechargePrice = ViewBindings.findChildViewById(rootView, R.id.subscribe_recharge_price);
      if (subscribeRechargePrice == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView tvCoinValue = ViewBindings.findChildViewById(rootView, R.id.tv_coin_value);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView tvGemsValue = ViewBindings.findChildViewById(rootView, R.id.tv_gems_value);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView tvVoucherValue = ViewBindings.findChildViewById(rootView, R.id.tv_voucher_value);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the tv_* views passed last as
      // coinValue, gemsValue and voucherValue. The root must itself be a LinearLayout for the cast
      // to succeed.
      return new SubscribeDialogBinding((LinearLayout) rootView, subscribeActionGroup,
          subscribeAutoUnlock, subscribeButtonUnlock, subscribeButtonUnlockBulk, subscribeChapterDesc,
          subscribeChapterTitle, subscribeDedicatedAvailable, subscribeDedicatedContainer,
          subscribeDedicatedTips, subscribeDiscountPrice, subscribeRechargeButton,
          subscribeRechargeCoin, subscribeRechargeGroup, subscribeRechargeMore, subscribeRechargePrice,
          tvCoinValue, tvGemsValue, tvVoucherValue);
    }
    // Only reached by break. id was set just before the failed lookup, so getResourceName yields
    // that view's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
