package com.dorteno.app.ui.reader

import kotlin.Unit
import model.SubscribeInfo
import subscription.SubscribeInfoState

class SubscribeInfoConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (SubscribeInfo) -> Unit {
    /**
     * Wraps the info in SubscribeInfoState before publishing it.
     */
    override fun invoke(info: SubscribeInfo) {
        viewModel.subscribeInfoSubject.onNext(SubscribeInfoState(info))
    }
}
