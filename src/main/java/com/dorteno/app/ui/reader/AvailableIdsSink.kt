/*
 * Publishes each received id list to the view model's chapterIds subject.
 */
package com.dorteno.app.ui.reader

internal class AvailableIdsSink(private val viewModel: SubscribeViewModel): Function1<List<Int>, Unit> {
    override fun invoke(ids: List<Int>) = viewModel.chapterIds.onNext(ids)
}
