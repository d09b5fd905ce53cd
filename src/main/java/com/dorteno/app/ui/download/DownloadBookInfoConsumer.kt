/*
 * Stores each DownloadBookInfo as chapterInfo before emitting it on pageSubject, so subscribers
 * see it already stored.
 */
package com.dorteno.app.ui.download

import app.model.DownloadBookInfo

internal class DownloadBookInfoConsumer(private val viewModel: DownloadViewModel) :
    Function1<DownloadBookInfo, Unit> {
    override fun invoke(r: DownloadBookInfo) {
        viewModel.chapterInfo = r
        viewModel.pageSubject.onNext(r)
    }
}
