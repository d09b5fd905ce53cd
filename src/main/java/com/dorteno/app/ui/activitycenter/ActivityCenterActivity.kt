package com.dorteno.app.ui.activitycenter

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * The activity center, opened from the mine tab and the rewards page: hosts
 * [ActivityCenterFragment] in the activity's content view.
 */
@SensorsDataIgnoreTrackAppViewScreen
class ActivityCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ActivityCenterFragment())
                .commit()
        }
    }
}
