package com.dorteno.app.ui.reader

import errors.ErrorResolver
import kotlin.Unit
import subscription.SubscribeInfoErrorState

class SubscribeInfoErrorConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (Throwable) -> Unit {
    /**
     * Failures go out as SubscribeInfoErrorState on the same subject as successful info.
     */
    override fun invoke(error: Throwable) {
        val code = ErrorResolver.resolve(error).code
        val desc = ErrorResolver.resolve(error).desc
        viewModel.subscribeInfoSubject.onNext(SubscribeInfoErrorState(code, desc))
    }
}
