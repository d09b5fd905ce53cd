/*
 * Forwards each loaded SubscribeDetailInfo to countSubject, as ObserverCountMapper's success
 * callback.
 */
package com.dorteno.app.ui.reader

import app.model.SubscribeDetailInfo

internal class ObserverCountSuccessSink(private val viewModel: SubscribeViewModel): Function1<SubscribeDetailInfo, Unit> {
    override fun invoke(info: SubscribeDetailInfo) = viewModel.countSubject.onNext(info)
}
