/*
 * Routes a click on one of the discover screen's entry points to the action picked by the type
 * fixed at construction, then reports the click to Sensors auto-tracking. Branches 1 and 2 call
 * requireContext and the default branch uses the child fragment manager, so these need the
 * fragment to be attached when the click arrives.
 */
package com.dorteno.app.ui.discover

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dorteno.app.startAfterLogin
import com.dorteno.app.ui.language.dialog.LanguageSelectDialog
import com.dorteno.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The type picks the action: 0 opens the notifications through startAfterLogin, 1 opens the screen from m_2.f, 2
 * opens search, and any other value opens the language dialog.
 */
class DiscoverClickListener(
    val fragment: DiscoverFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.startAfterLogin(source = "home", action = FeaturedNotificationClick(fragment))
            }
            1 -> {
                val intent = m_2.f(fragment.requireContext())
                fragment.startActivity(intent)
                // The same click is logged through two calls with the same bundle.
                i_2.a.logEvent(bundleOf("position" to " menu"), "earn_reward_click")
                i_2.b.analytics.logEvent("earn_reward_click", bundleOf("position" to " menu"))
            }
            2 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
                // The two calls use different event names for the search click.
                i_2.a.logEvent(bundleOf("position" to "featured"), "fb_mobile_search")
                i_2.b.analytics.logEvent("search", bundleOf("position" to "featured"))
            }
            else -> {
                LanguageSelectDialog().show(fragment.childFragmentManager, "LanguageSelectDialog")
            }
        }
        // Runs after whichever branch was taken, so every click is tracked whatever the type.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
