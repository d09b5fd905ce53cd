/*
 * Renders each payment order row: coins with a plus sign, the price with its unit, the time, and a
 * remark line filled from the bonus or the subscription hint.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.util.StringUtils;
import com.norleren.comic.domain.model.PaymentOrder;

import dmw.comicworld.app.R;

import java.util.ArrayList;

public class PaymentOrderAdapter extends BaseQuickAdapter<PaymentOrder, BaseViewHolder> {

    PaymentOrderAdapter() {
        // Starts with an empty mutable list, since the fragment adds to getData() and clears it in
        // place.
        super(R.layout.item_payment_log, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, PaymentOrder item) {
        String bonus = item.bonus;
        // A bonus counts only when present and not zero. For example, "0" leaves the remark empty,
        // while "50" is formatted into the remark string. A non-numeric bonus makes parseInt
        // throw.
        boolean hasBonus = !TextUtils.isEmpty(bonus) && Integer.parseInt(bonus) != 0;
        helper.setText(R.id.item_payment_coin, "+" + item.coin)
                .setText(R.id.item_payment_cny, item.price + " " + item.unit)
                .setText(R.id.item_payment_time, item.time)
                .setText(R.id.item_payment_remark, hasBonus ? String.format(helper.itemView.getContext().getString(R.string.payment_remark), bonus) : "");
        // For type "2" with any non-empty bonus, even "0", the remark is overwritten with the
        // subscription hint.
        if (!TextUtils.isEmpty(bonus) && StringUtils.isEqual(item.type, "2"))
            helper.setText(R.id.item_payment_remark, helper.itemView.getContext().getString(R.string.subscription_vip_hint));
    }
}
