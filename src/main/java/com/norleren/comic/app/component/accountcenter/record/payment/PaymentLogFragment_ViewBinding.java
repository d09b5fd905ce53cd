/*
 * Binds the refresh layout, the order list and the status layout of the payment log view to
 * PaymentLogFragment's fields. Each is looked up by id under the given root with a type check.
 * unbind only drops the fragment reference and leaves the fields set.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.comicworld.app.R;

public class PaymentLogFragment_ViewBinding implements Unbinder {
    private PaymentLogFragment target;

    /**
     * There is only a two-argument form because a fragment has no window, so the caller passes the
     * view it inflated.
     */
    public PaymentLogFragment_ViewBinding(PaymentLogFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.payment_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'mStatusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {

        this.target = null;
    }
}
