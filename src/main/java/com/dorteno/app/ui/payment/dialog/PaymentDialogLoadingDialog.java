/*
 * A loading dialog pinned to the bottom of the screen, showing dialog_payment_loading_bottom over
 * a transparent window background. onCreate sets the content and gravity, and onStart applies the
 * background each time the dialog starts.
 */
package com.dorteno.app.ui.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import dmw.comicworld.app.R;

public final class PaymentDialogLoadingDialog extends Dialog {

    public PaymentDialogLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_payment_loading_bottom);
        Window window = getWindow();
        // With no window, the gravity is not set and no exception is raised; onStart makes the
        // same check.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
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
