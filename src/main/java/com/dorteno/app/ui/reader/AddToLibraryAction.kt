/*
 * Adds the current book through the view model, then reports it with tag "0", where the
 * add-and-exit path uses "3".
 */
package com.dorteno.app.ui.reader

import group.deny.app.analytics.SensorsAnalytics

/** 加入书架并上报事件。 */
internal class AddToLibraryAction(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.addToBookshelf()
        SensorsAnalytics.trackAddToLibrary(fragment.bookId.toString(), fragment.viewModel.currentBook()?.id.toString(), true, "0")
    }
}
