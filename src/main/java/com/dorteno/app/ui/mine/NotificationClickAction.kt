/*
 * Opens the notification screen with an integer type extra of 2, then records a
 * mine_notification_click event without parameters in two analytics trackers.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import com.facebook.appevents.i_2
import com.dorteno.app.ui.message.NotificationActivity

internal class NotificationClickAction(private val fragment: MineFragmentNew) : () -> Unit {
    override fun invoke() {
        val ctx = fragment.requireContext()
        val intent = Intent(ctx, NotificationActivity::class.java)
        intent.putExtra("type", 2)
        ctx.startActivity(intent)
        // The two loggers take their arguments in opposite order: parameters then name here, and
        // name then parameters on the next line.
        i_2.a.logEvent(null, "mine_notification_click")
        i_2.b.analytics.logEvent("mine_notification_click", null)
    }
}
