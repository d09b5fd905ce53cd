/*
 * Adds the chapter ids and signals subscribeIdsSubject, then stores the timestamp as lastReadTime.
 * It also overwrites isAllSubscribed, so a false value clears it. Observers are signalled before
 * these two fields change.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.BookIdsSubscription

class SubscribeIdsLoadedConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookIdsSubscription) -> Unit {
    override fun invoke(info: BookIdsSubscription) {
        viewModel.fetchedChapterIds.addAll(info.chapterIds.toList())
        viewModel.subscribeIdsSubject.onNext(Unit)
        viewModel.lastReadTime = info.timestamp
        viewModel.isAllSubscribed = info.isAllSubscribed
    }
}
