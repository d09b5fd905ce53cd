/*
 * Forwards each received Recommend unchanged to the view model's removeStateSubject.
 */
package com.dorteno.app.ui.download.manage

import app.model.Recommend

internal class RecommendSubscriber(private val viewModel: DownloadManageViewModel) : Function1<Recommend, Unit> {

    override fun invoke(recommend: Recommend) {
        viewModel.removeStateSubject.onNext(recommend)
    }

}
