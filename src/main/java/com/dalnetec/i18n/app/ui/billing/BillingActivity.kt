/*
 * Hosts the billing screen in the activity's content view. It shows either BillingFragment or a
 * fragment made by PurchaseFragmentHolder.PurchaseFragmentFactory, depending on
 * ConfigHelper.shouldShowBilling applied to the preferences that ConfigHelper supplies. Callers
 * start it through launch, which builds an explicit intent for this class.
 */
package com.dalnetec.i18n.app.ui.billing

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import config.ConfigHelper

class BillingActivity : AppCompatActivity() {
    /**
     * Lazy, so ConfigHelper.getPreferences first runs inside onCreate, after the activity's
     * context is attached, and not while the activity is being constructed.
     */
    private val mPreferences: SharedPreferences by lazy {
        ConfigHelper.getPreferences(this)
    }

    companion object {

        /**
         * Lets Java callers write BillingActivity.launch(context) without going through Companion.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(
                    Intent(context, BillingActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragment itself, so inserting another here would stack a duplicate.
        if (savedInstanceState != null) return
        if (ConfigHelper.shouldShowBilling(mPreferences)) {
            // Uses replace rather than add, so any fragment already there is swapped out
            // instead of stacked.
            supportFragmentManager
                    .beginTransaction()
                    .replace(
                            android.R.id.content,
                            BillingFragment()
                    ).commit()
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .replace(
                            android.R.id.content,
                            PurchaseFragmentHolder.PurchaseFragmentFactory.create()
                    ).commit()
        }
    }
}
