/*
 * Opens the reader for the current book, then logs detail_read events.
 */
package com.dorteno.app.ui.bookdetail

import app.bridge.AppBridge
import com.facebook.appevents.i_2

class EnsureListenerReadAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val context = fragment.requireContext()
        // A book id that is not a number is sent as 0.
        val intent = AppBridge.createReaderIntent(
            fragment.bookId.toIntOrNull() ?: 0,
            0,
            context,
            "details",
            "2"
        )
        fragment.startActivity(intent)
        i_2.a.logEvent(null, "detail_read")
        i_2.b.analytics.logEvent("detail_read", null)
    }
}
