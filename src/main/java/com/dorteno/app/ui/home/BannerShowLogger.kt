/*
 * Logs one banner-show analytics event for each sub-operation of an operation, tagging each event
 * with position 21 and that sub-operation's id.
 */
package com.dorteno.app.ui.home

import com.google.android.play.core.assetpacks.u0_2
import group.deny.app.analytics.Analytics
import com.elritix.domain.model.ActOperation

object BannerShowLogger : (ActOperation) -> Unit {
    override fun invoke(e: ActOperation) {
        e.operations.forEach {
            val eventId = it.id.toString()
            Analytics.mFbLogger.logEvent(
                "event_banner_show",
                u0_2.e("position" to "21", "event_id" to eventId),
            )
        }
    }
}
