/*
 * Binds the payment screen's toolbar to PaymentActivity.mToolbar, looking it up by id under the
 * decor view or a given root. unbind only drops the activity reference.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;


    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

        this.target = null;
    }
}
