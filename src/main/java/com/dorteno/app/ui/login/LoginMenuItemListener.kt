/*
 * Handles toolbar menu clicks for the two login screens. Kind 0 treats the host as
 * `LoginEmailFragment`, and any other value treats it as `LoginFragment`, so a mismatched host
 * makes the cast throw. Only the `login_skip` item acts, popping the back stack. Every click,
 * matched or not, is reported to SensorsData and marked handled.
 */
package com.dorteno.app.ui.login

import com.dorteno.app.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.LoginBinding2
import dmw.comicworld.app.R

class LoginMenuItemListener(val host: BaseFragment<*>, val kind: Int) : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: android.view.MenuItem): Boolean {
        when (kind) {
            0 -> {
                val screen = host as com.dorteno.app.ui.login.LoginEmailFragment
                if (item.itemId == R.id.login_skip) {
                    // Hides the keyboard tied to the email field before the fragment is popped.
                    group.deny.app.util.AppUtils.setSoftInputVisible((screen.binding as LoginBinding2).editEmail, false)
                    screen.requireActivity().supportFragmentManager.popBackStack()
                    // Runs the host's success callback after the pop, if one is set.
                    screen.onLoginSuccess?.invoke()
                }
            }
            else -> {
                val screen = host as com.dorteno.app.ui.login.LoginFragment
                if (item.itemId == R.id.login_skip) {
                    screen.requireActivity().supportFragmentManager.popBackStack()
                    com.facebook.appevents.i_2.a.logEvent(null, "mine_login_skip")
                    com.facebook.appevents.i_2.b.analytics.logEvent("mine_login_skip", null)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returning true claims the click for every item, including ones other than `login_skip`.
        return true
    }
}
