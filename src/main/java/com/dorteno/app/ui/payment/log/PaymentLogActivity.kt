/*
 * Hosts the payment log screen. On first creation it places a PaymentLogFragment into the content
 * container, and after recreation it leaves restoring the fragment to the fragment manager.
 */
package com.dorteno.app.ui.payment.log

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class PaymentLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, PaymentLogFragment())
        }
    }

    companion object {
        /**
         * Offset of the first page, used for the initial load, pull-to-refresh and retry.
         */
        const val DEFAULT_OFFSET = 0
    }
}
