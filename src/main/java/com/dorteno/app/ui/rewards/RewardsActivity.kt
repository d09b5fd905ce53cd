/*
 * Hosts the rewards fragment full screen.
 */
package com.dorteno.app.ui.rewards

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class RewardsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // replacing it would create a second instance.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RewardsFragment(), null)
            .commit()
    }

    companion object {

        const val DEFAULT_MODE = 0
    }
}
