/*
 * Adds the fetched chapter ids and then signals subscribeIdsSubject. It sets isAllSubscribed only
 * when the info reports everything subscribed and never clears it.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.BookIdsSubscription

class SubscribeIdsConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookIdsSubscription) -> Unit {
    override fun invoke(info: BookIdsSubscription) {
        viewModel.fetchedChapterIds.addAll(info.chapterIds.toList())
        if (info.isAllSubscribed) viewModel.isAllSubscribed = true
        viewModel.subscribeIdsSubject.onNext(Unit)
    }
}
