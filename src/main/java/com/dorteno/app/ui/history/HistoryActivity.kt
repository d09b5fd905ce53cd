/*
 * Hosts HistoryFragment directly in the window's content view, with no layout of its own.
 */
package com.dorteno.app.ui.history

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored HistoryFragment, so adding it
        // again is skipped.
        if (savedInstanceState != null) return
        supportFragmentManager
            .commit {
                replace(android.R.id.content, HistoryFragment())
            }
    }

    companion object {
        const val RESERVED_ID = 0
    }
}
