/*
 * Hosts UserFeedBackFragment as the activity's entire content.
 */
package com.dorteno.app.ui.feedback.user

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment manager has already restored the fragment, and
        // replacing it again would create a second copy and lose its state.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            replace(android.R.id.content, UserFeedBackFragment())
        }
    }

    companion object
}
