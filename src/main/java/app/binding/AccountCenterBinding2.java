/*
 * Binds an already inflated account-center header layout to typed view references. bind looks up
 * each required child id in a fixed order and stops at the first one it cannot find. Nine of the
 * found views go to the constructor along with the root; the others are looked up only so that a
 * layout without them fails the bind. The resulting object holds those references, and getRoot
 * returns the root view for the caller to use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountCenterBinding2 implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Found under account_center_header_id; accountNick below comes from account_center_header_nick.
   */
  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView accountNick;

  /**
   * The layout found under cl_sign_in.
   */
  @NonNull
  public final ConstraintLayout signInLayout;

  /**
   * The Group found under group_wall.
   */
  @NonNull
  public final Group wallGroup;

  /**
   * Text from nCoinsValue; gemsValue and vouchersValue likewise come from the ids ending in Value.
   */
  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final TextView gemsValue;

  @NonNull
  public final TextView vouchersValue;

  /**
   * The text view found under recharge, typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView rechargeButton;

  public AccountCenterBinding2(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView accountId, @NonNull TextView accountNick,
      @NonNull ConstraintLayout signInLayout, @NonNull Group wallGroup,
      @NonNull TextView coinsValue, @NonNull TextView gemsValue, @NonNull TextView vouchersValue,
      @NonNull AppCompatTextView rechargeButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.accountId = accountId;
    this.accountNick = accountNick;
    this.signInLayout = signInLayout;
    this.wallGroup = wallGroup;
    this.coinsValue = coinsValue;
    this.gemsValue = gemsValue;
    this.vouchersValue = vouchersValue;
    this.rechargeButton = rechargeButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step writes the id it is about to search for into id, then breaks out of the labeled
   * block on null. So when control reaches the throw, id names the first missing view. A view
   * found with the wrong class fails sooner, at its cast, with ClassCastException.
   */
  @NonNull
  public static AccountCenterBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_layout;
      // Not kept in the binding, yet the layout must contain it or bind fails here; the same holds
      // for the other lookups whose results never reach the constructor.
      FrameLayout accountCenterHeaderAvatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatarLayout == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNick == null) {
        break missingId;
      }

      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.account_center_user_level;
      AppCompatImageView accountCenterUserLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterUserLevel == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      TextView balanceDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout signInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.clickCoin;
      RelativeLayout clickCoin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVoucher = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickVoucher == null) {
        break missingId;
      }

      id = R.id.group_wall;
      Group wallGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wallGroup == null) {
        break missingId;
      }

      // The root is cast here, between the group and icon lookups. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the remaining ids are
      // checked.
      ConstraintLayout wallLayout = (ConstraintLayout) rootView;

      id = R.id.ic_coin;
      AppCompatImageView icCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.nCoins;
      // nCoins, like nGems and nVouchers, only has to exist; the texts the binding keeps are the
      // Value ids that follow each of them.
      TextView nCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nCoins == null) {
        break missingId;
      }

      id = R.id.nCoinsValue;
      TextView coinsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.nGems;
      TextView nGems = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nGems == null) {
        break missingId;
      }

      id = R.id.nGemsValue;
      TextView gemsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gemsValue == null) {
        break missingId;
      }

      id = R.id.nVouchers;
      TextView nVouchers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nVouchers == null) {
        break missingId;
      }

      id = R.id.nVouchersValue;
      TextView vouchersValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vouchersValue == null) {
        break missingId;
      }

      id = R.id.recharge;
      AppCompatTextView rechargeButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so their order must match the constructor's
      // parameters; a swap would still compile but bind the wrong views.
      return new AccountCenterBinding2(wallLayout, avatar, accountId, accountNick,
          signInLayout, wallGroup, coinsValue, gemsValue, vouchersValue, rechargeButton);
    }
    // Example: if every view up to ll_copy exists but nCoins does not, id still holds R.id.nCoins.
    // getResourceName then gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
