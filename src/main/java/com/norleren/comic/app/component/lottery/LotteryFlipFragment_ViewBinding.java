/*
 * Binds LotteryFlipFragment's layout views to its fields. The constructor looks up each required
 * id in the source view, checking the class where the field is narrower than View, and gathers the
 * six coin views into mCoinViews in id order. unbind nulls every bound field and may run once; a
 * second call throws because target is already null.
 */
package com.norleren.comic.app.component.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.component.lottery.widget.LotteryFlipLayout;

import dmw.comicworld.app.R;

public class LotteryFlipFragment_ViewBinding implements Unbinder {
    private LotteryFlipFragment target;

    public LotteryFlipFragment_ViewBinding(LotteryFlipFragment target, View source) {
        this.target = target;

        // The quoted field text is used in the exception message when the id is missing or the
        // view has the wrong type.
        target.mFlipParentView = Utils.findRequiredViewAsType(source, R.id.lottery_flip_parent, "field 'mFlipParentView'", LotteryFlipLayout.class);
        target.mCloseView = Utils.findRequiredView(source, R.id.lottery_flip_dialog_close, "field 'mCloseView'");
        target.mSubmit = Utils.findRequiredView(source, R.id.lottery_flip_submit, "field 'mSubmit'");
        target.mInfoView = Utils.findRequiredView(source, R.id.lottery_flip_info, "field 'mInfoView'");
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.lottery_flip_desc, "field 'mDescView'", TextView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.lottery_flip_tips, "field 'mTipsView'", TextView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.lottery_flip_banner, "field 'mBannerView'", ImageView.class);
        // The order coin_1 to coin_6 fixes the array index, so coins[i] in showResult lands on
        // coin_(i+1).
        target.mCoinViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_1, "field 'mCoinViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_2, "field 'mCoinViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_3, "field 'mCoinViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_4, "field 'mCoinViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_5, "field 'mCoinViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.lottery_coin_6, "field 'mCoinViews'", TextView.class));
    }

    @Override
    public void unbind() {
        LotteryFlipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check instead
        // of writing nulls again.
        this.target = null;

        target.mFlipParentView = null;
        target.mCloseView = null;
        target.mSubmit = null;
        target.mInfoView = null;
        target.mDescView = null;
        target.mTipsView = null;
        target.mBannerView = null;
        target.mCoinViews = null;
    }
}
