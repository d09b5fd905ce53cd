package com.dalnetec.i18n.app.ui.billing

import android.os.Bundle
import android.support.v4.app.Fragment

/** Holds the purchase screen shown where Google Play billing is not: the PayPal packages. */
object PurchaseFragmentHolder {
    object PurchaseFragmentFactory {
        @JvmStatic
        fun create(): Fragment = BillingFragment().apply {
            arguments = Bundle().apply { putString("channel", BillingFragment.CHANNEL_PAYPAL) }
        }
    }
}
