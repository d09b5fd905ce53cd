/*
 * Passes each paged result, whether success, empty or mapped error, on to the view model's
 * moreRecommendSubject for the screen's observers.
 */
package com.dorteno.app.ui.home.channel

import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.model.Book
import app.result.ComponentResource

internal class MoreRecommendsSubscriber(private val viewModel: ChannelRecommendViewModel) :
    Function1<ComponentResource<List<Book>?>, Unit> {
    override fun invoke(result: ComponentResource<List<Book>?>) = result.let {
        viewModel.moreRecommendSubject.onNext(it)
    }
}
