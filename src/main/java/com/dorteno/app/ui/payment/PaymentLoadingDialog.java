/*
 * A centered loading dialog for the payment screen that shows the dialog_payment_loading layout
 * over a transparent window background. The theme passed to the constructor goes straight to
 * Dialog, and the background is applied again each time the dialog starts.
 */
package com.dorteno.app.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import dmw.comicworld.app.R;

public final class PaymentLoadingDialog extends Dialog {

    public PaymentLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_payment_loading);
        Window window = getWindow();
        // getWindow can return null; in that case the gravity step is skipped and no exception is
        // raised.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
