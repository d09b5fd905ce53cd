/*
 * Turns any failure into an API error and emits its code and description on countFlow.
 */
package com.dorteno.app.ui.reader

import errors.toApiError

internal class SubscribeChaptersErrorSink(private val viewModel: SubscribeViewModel):
        Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) =
            viewModel.countFlow.onNext(Pair(e.toApiError().code, e.toApiError().desc))
}
