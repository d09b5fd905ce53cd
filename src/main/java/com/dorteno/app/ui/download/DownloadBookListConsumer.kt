/*
 * Adds every entry whose status is not 0 to pendingIds, then emits the whole unfiltered list;
 * statuses 0, 1, 2 add two entries.
 */
package com.dorteno.app.ui.download

import app.model.DownloadBookInfo

internal class DownloadBookListConsumer(private val viewModel: DownloadViewModel) : Function1<List<DownloadBookInfo>, Unit> {
    override fun invoke(list: List<DownloadBookInfo>) {
        viewModel.pendingIds.addAll(list.filter {
            it.status != 0
        })
        viewModel.resultSubject.onNext(list)
    }
}
