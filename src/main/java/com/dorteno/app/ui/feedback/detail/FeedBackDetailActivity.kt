/*
 * Starts the feedback detail screen. On first creation only, one fragment transaction puts a new
 * detail fragment into android.R.id.content, so it fills the activity without a layout file.
 */
package com.dorteno.app.ui.feedback.detail

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Hosts [FeedBackDetailFragment]; the intent's extras become its arguments.
 */
@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment itself, so replacing
        // it again would only rebuild it and lose its state.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            replace(android.R.id.content, FeedBackDetailFragment().apply { arguments = intent.extras })
        }
    }
}
