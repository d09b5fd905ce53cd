package com.dorteno.app.ui.reader

import io.reactivex.Completable

/**
 * Loads the subscribe details of the first [it] available ids; the outcome is published
 * through the view model's subjects.
 */
internal class ObserverCountMapper(private val viewModel: SubscribeViewModel): Function1<Int, Completable> {
    override fun invoke(it: Int): Completable {
        val ids = viewModel.chapterIds.value ?: emptyList<Int>()
        // subList throws if the count is negative or exceeds the ids; with none published only
        // zero fits. Errors are reported, then swallowed.
        return viewModel
                .repository
                .getBatchSubscribeInfo(viewModel.bookId, ids.subList(0, it).toIntArray())
                .doOnSuccess(ObserverCountSuccessSink(viewModel))
                .doOnError(ObserverCountErrorSink(viewModel))
                .ignoreElement()
                .onErrorComplete()
    }
}
