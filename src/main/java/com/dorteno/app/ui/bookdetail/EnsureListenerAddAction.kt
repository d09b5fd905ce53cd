/*
 * Toggles the current book's library membership: when isFirstLoad is true it calls delBookshelf,
 * otherwise it calls addToLibrary and reports the addition to several analytics trackers with the
 * detail position.
 */
package com.dorteno.app.ui.bookdetail

import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import group.deny.app.analytics.SensorsAnalytics

class EnsureListenerAddAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The book is already in the library: the button removes it
        if (fragment.isFirstLoad) {
            fragment.detailViewModel.delBookshelf()
        } else {
            fragment.detailViewModel.addToLibrary()
            i_2.b(fragment.bookId)
            i_2.a.logEvent(bundleOf("position" to "detail"), "fb_mobile_add_to_wishlist")
            i_2.b.analytics.logEvent("add_to_wishlist", bundleOf("position" to "detail"))
            // The status is sent as the string "null" when no Book has arrived yet.
            SensorsAnalytics.trackAddToLibrary(fragment.bookId, fragment.user?.status.toString(), "1", true)
        }
    }
}
