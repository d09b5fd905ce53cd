/*
 * Turns a click into a feedback-screen action by the code it was built with. Codes 0 and 1 both
 * hand the launch of UserFeedBackActivity to BaseActivity.runIfLoggedIn, and any other code goes
 * back. Every branch then reports the click to Sensors Data autotrack.
 */
package com.dorteno.app.ui.help

import android.content.Intent
import android.view.View
import com.dorteno.app.BaseActivity
import com.dorteno.app.ui.feedback.user.UserFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedBackClickListener(
        private val activity: FeedBackActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = activity
        when (action) {
            1 -> {
                BaseActivity.runIfLoggedIn(activity) {
                    activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            0 -> {
                BaseActivity.runIfLoggedIn(activity) {
                    activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Code 2, given to the toolbar's navigation icon, lands here.
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
