/*
 * Called with no arguments, it opens NotificationActivity with a "type" extra of 2 and records
 * "featured_notification_click" with position "featured" through two separate logging calls.
 */
package com.dorteno.app.ui.discover

import android.content.Intent
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.dorteno.app.ui.message.NotificationActivity

internal class FeaturedNotificationClick(private val fragment: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(
            Intent(
                context, NotificationActivity::class.java
            ).putExtra("type", 2)
        )
        i_2.a.logEvent(bundleOf("position" to "featured"), "featured_notification_click")
        i_2.b.analytics.logEvent("featured_notification_click", bundleOf("position" to "featured"))
    }
}
