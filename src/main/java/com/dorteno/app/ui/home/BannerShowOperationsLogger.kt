/*
 * Logs a banner show event for each operation of an ActData, calling logEvent on i_2.a with a
 * bundle that holds the operation's id as text.
 */
package com.dorteno.app.ui.home

import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.elritix.domain.model.ActOperation
import app.model.ActData

class BannerShowOperationsLogger: Function1<ActData, Unit> {
    /**
     * One "event_banner_show" event per operation, all with position "21"; an empty operations
     * list logs nothing.
     */
    override fun invoke(it: ActData) {
        val iterator: Iterator<*> = it.operations.iterator()
        while (iterator.hasNext()) {
            // The cast throws ClassCastException if the list holds anything other than
            // ActOperation.
            val data: ActOperation = iterator.next() as ActOperation
            val eventId: String = data.id.toString()
            val fbLogger =
                i_2.a
            fbLogger.logEvent(
                bundleOf(
                    Pair("position", "21"),
                    Pair("event_id", eventId)
                ), "event_banner_show"
            )
        }
    }
}
