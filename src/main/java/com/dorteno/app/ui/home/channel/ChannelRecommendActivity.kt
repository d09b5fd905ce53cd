/*
 * Opens the channel recommendation screen by placing ChannelRecommendFragment over the content
 * view, passing it a channel id taken from a deep-link path or from an existing intent extra.
 */
package com.dorteno.app.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri != null) {
            // Matches the first "/channel/" followed by digits anywhere in the path; for
            // /x/channel/42/more, group 1 is 42, which overwrites any channel_id extra already
            // set.
            val pattern = """/channel/(\d+)""".toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                ChannelRecommendFragment().apply {
                    // A missing id is passed as an empty string, never null.
                    arguments = bundleOf(
                        "channel_id" to (intent.getStringExtra("channel_id") ?: "")
                    )
                }
            )
        }
    }
}
