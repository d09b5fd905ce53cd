/*
 * Hosts WalletFragment in the activity's content view, adding it only on a fresh start so that
 * recreation restores the existing fragment instead of stacking a duplicate.
 */
package com.dorteno.app.ui.wallet

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, WalletFragment(), null)
        }
    }
}
