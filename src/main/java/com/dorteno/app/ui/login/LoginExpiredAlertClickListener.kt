/*
 * Handles a press on a login-expired dialog button. Action 0 opens the login screen, and any other
 * value acts like pressing Back; the press is then reported to analytics.
 */
package com.dorteno.app.ui.login

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginExpiredAlertClickListener(
    private val activity: LoginExpiredAlertActivity,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.run {
            when (action) {
                0 -> {
                    val intent = Intent(activity, LoginActivity::class.java)
                    // The login result returns to this activity's onActivityResult tagged with
                    // request code 100.
                    activity.startActivityForResult(intent, 100)
                }
                else -> onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
