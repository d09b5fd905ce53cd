/*
 * Wraps received chapter subscribe info in a SubscribeInfoState and emits it on
 * subscribeInfoSubject, the same subject that carries error states.
 */
package com.dorteno.app.ui.reader

import kotlin.Unit
import app.model.ChapterSubscribeInfo
import subscription.SubscribeInfoState

class SubscribeInfoConsumer internal constructor(
    private val viewModel: BookReaderViewModel
) : (ChapterSubscribeInfo) -> Unit {
    override fun invoke(info: ChapterSubscribeInfo) {
        viewModel.subscribeInfoSubject.onNext(SubscribeInfoState(info))
    }
}
