package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.payment.PaymentFragment

/**
 * The screens' local broadcast receivers; [kind] picks the one: 6 restores the bills of the main
 * screen's payment clients (ACTION_RESTORE_BILLS), 7 reloads the payment channels when a web page
 * asks for a refresh (ACTION_H5_REFRESH). [target] is the screen of that kind.
 */
class e_2(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            6 -> (target as MainActivity).restoreBillViewModel.restoreBills()
            else -> (target as PaymentFragment).viewModel.requestPaymentChannels()
        }
    }
}
