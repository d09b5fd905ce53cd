/*
 * Routes taps on the settings screen by an integer code fixed at construction. Code 0 goes back, 1
 * finishes an in-app update and 2 clears the image cache. Codes 3 and 4 open the terms and privacy
 * pages, and any other code opens AccountSettingActivity. Each branch tracks the click after
 * acting.
 */
package com.dorteno.app.ui.settings

import android.content.Intent
import android.view.View
import com.dorteno.app.ui.settings.account.AccountSettingActivity
import com.dorteno.app.ui.web.ExternalWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import links.WebUrls

internal class SettingsClickListener(private val fragment: SettingsFragment, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // UpdateSnackbarHelper attaches code 1 to its install action once a download has
                // finished.
                fragment.inAppUpdateLifecycle.completeUpdate2()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                fragment.clearImageCache()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                ExternalWebActivity.actionStart(
                    fragment.requireContext(),
                    WebUrls.SERVICE_TERMS
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                ExternalWebActivity.actionStart(
                    fragment.requireContext(),
                    WebUrls.PRIVACY_POLICY
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // requireContext throws if the fragment is detached, which also skips the tracking
                // call below.
                fragment.requireContext().run {
                    startActivity(Intent(this, AccountSettingActivity::class.java))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
