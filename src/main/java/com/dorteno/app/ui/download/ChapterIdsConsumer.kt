/*
 * Replaces the view model's chapter ids with a new list and publishes it; with refresh set, it
 * also re-marks the download list and starts the follow-up requests.
 */
package com.dorteno.app.ui.download

import app.model.DownloadList

class ChapterIdsConsumer internal constructor(
    private val viewModel: DownloadViewModel,
    private val refresh: Boolean,
    private val downloadList: DownloadList?
) : Function1<List<Int>, Unit> {
    override fun invoke(list: List<Int>) {
        if (viewModel.chapterIds.isNotEmpty()) {
            viewModel.chapterIds.clear()
        }
        viewModel.chapterIds.addAll(list)
        viewModel.downloadSubject.onNext(list)
        // The four requests run whenever refresh is true, even when downloadList is null and
        // nothing is marked or emitted.
        if (refresh) {
            downloadList?.run {
                items.forEach {
                    it.selected = viewModel.isChaptersDownloaded(it.chapterNum, it.chapterId)
                }
                viewModel.downloadListSubject.onNext(this)
            }

            viewModel.requestUserInfo()
            viewModel.observerBalanceAction()
            viewModel.observerDownloadBookInfo()
            viewModel.observerDownloadBookList()
        }
    }
}
