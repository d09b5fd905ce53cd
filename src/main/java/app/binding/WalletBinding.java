/*
 * Binds the wallet screen under a CoordinatorLayout root: a top-up button, a help icon, three
 * history or unlock rows, a toolbar, and coin, gems and voucher value texts. bind resolves
 * nineteen ids in a fixed order and keeps nine as fields. The three click containers, the three
 * icons, the app bar and the three description texts are checked for presence and then dropped.
 * Any missing id ends bind with a NullPointerException naming it, so a returned binding has every
 * field filled.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond references into the view tree passed to bind.
 */
public final class WalletBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton btnTopUp;

    @NonNull
    public final AppCompatImageView ivWalletHelp;

    @NonNull
    public final LinearLayout llMyUnlock;

    @NonNull
    public final LinearLayout llTopupHistory;

    @NonNull
    public final LinearLayout llVouchersHistory;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The three value texts are the only text views kept. The matching description texts are
     * checked in bind but not exposed.
     */
    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvGemsValue;

    @NonNull
    public final TextView tvVoucherValue;

    /**
     * The three LinearLayouts and the three value TextViews are adjacent parameters of the same
     * type. A wrong argument order in bind's call would still compile, so the call must follow
     * this order exactly.
     */
    public WalletBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnTopUp,
            @NonNull AppCompatImageView ivWalletHelp, @NonNull LinearLayout llMyUnlock,
            @NonNull LinearLayout llTopupHistory, @NonNull LinearLayout llVouchersHistory,
            @NonNull Toolbar toolbar, @NonNull TextView tvCoinValue, @NonNull TextView tvGemsValue,
            @NonNull TextView tvVoucherValue) {
        this.rootView = rootView;
        this.btnTopUp = btnTopUp;
        this.ivWalletHelp = ivWalletHelp;
        this.llMyUnlock = llMyUnlock;
        this.llTopupHistory = llTopupHistory;
        this.llVouchersHistory = llVouchersHistory;
        this.toolbar = toolbar;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_top_up;
            MaterialButton btnTopUp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            // clickCoin, clickGems and clickVoucher are required RelativeLayouts that no field
            // keeps. Removing any of them from the layout makes bind throw.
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

            // The three icons follow the same rule: required, cast to AppCompatImageView, and not
            // stored.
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

            id = R.id.iv_wallet_help;
            AppCompatImageView ivWalletHelp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWalletHelp == null) {
                break missingId;
            }

            id = R.id.ll_my_unlock;
            LinearLayout llMyUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMyUnlock == null) {
                break missingId;
            }

            id = R.id.ll_topup_history;
            LinearLayout llTopupHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTopupHistory == null) {
                break missingId;
            }

            id = R.id.ll_vouchers_history;
            LinearLayout llVouchersHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVouchersHistory == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The app bar must be present even though no field keeps it.
            id = R.id.topPanel;
            AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // Description and value texts are checked as interleaved pairs: coin description, coin
            // value, gems description, and so on. This order decides which id is reported when
            // several are missing.
            id = R.id.tv_coin_des;
            TextView tvCoinDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinDes == null) {
                break missingId;
            }

            id = R.id.tv_coin_value;
            TextView tvCoinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinValue == null) {
                break missingId;
            }

            id = R.id.tv_gems_des;
            TextView tvGemsDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGemsDes == null) {
                break missingId;
            }

            id = R.id.tv_gems_value;
            TextView tvGemsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGemsValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_des;
            TextView tvVoucherDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherDes == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value;
            TextView tvVoucherValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherValue == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // CoordinatorLayout.
            return new WalletBinding((CoordinatorLayout) rootView, btnTopUp, ivWalletHelp,
                    llMyUnlock, llTopupHistory, llVouchersHistory, toolbar, tvCoinValue,
                    tvGemsValue, tvVoucherValue);
        }
        // For example, a layout missing both ic_gems and tv_voucher_value reports ic_gems, since
        // the icons are checked before the text pairs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
