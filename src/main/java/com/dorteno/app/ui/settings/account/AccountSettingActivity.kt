/*
 * Shows AccountSettingFragment as this screen's only content by adding it to the window's content
 * view the first time the activity is created.
 */
package com.dorteno.app.ui.settings.account

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit(allowStateLoss = true) {
            add(android.R.id.content, AccountSettingFragment(), null)
        }
    }
}
