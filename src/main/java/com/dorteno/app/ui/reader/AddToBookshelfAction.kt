/*
 * Adds the reader's book to the bookshelf through background work, logs the add to analytics, then
 * closes the dialog's Activity. Finishing comes last, so the work and the events are queued before
 * the screen goes away.
 */
package com.dorteno.app.ui.reader

import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import work.WorkRequests
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.dorteno.app.ui.settings.CommonTwoDialog
import group.deny.app.analytics.SensorsAnalytics

/** 加入书架、上报事件后关闭 Activity。 */
internal class AddToBookshelfAction(
    private val fragment: ReaderFragment,
    private val dialog: CommonTwoDialog,
) : () -> Unit {
    override fun invoke() {
        val data = workDataOf("book_id" to fragment.bookId)
        WorkRequests.enqueueUniqueWork("AddToBookshelfWorker", data, m_2.a, "AddToBookshelfWorker", ExistingWorkPolicy.REPLACE)
        i_2.b(fragment.bookId.toString())
        i_2.b.analytics.logEvent("add_to_wishlist", null)
        SensorsAnalytics.trackAddToLibrary(fragment.bookId.toString(), fragment.viewModel.currentBook()?.id.toString(), true, "3")
        // If the dialog is no longer attached, activity is null and nothing is finished.
        dialog.activity?.finish()
    }
}
