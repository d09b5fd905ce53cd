/*
 * Finishes preparation from the combined result: when the ids matched, the list is marked and
 * emitted and the follow-up requests start; otherwise chapter ids are fetched again.
 */
package com.dorteno.app.ui.download

import app.model.DownloadList

class PrepareResultConsumer internal constructor(private val viewModel: DownloadViewModel) :
    Function1<Pair<DownloadList, Boolean>, Unit> {
    override fun invoke(pair: Pair<DownloadList, Boolean>) {
        if (!pair.second) {
            // The list and true go to getChapterIds, and its subscription is held in disposables
            // with the view model's other subscriptions.
            viewModel.disposables.add(viewModel.getChapterIds(true, pair.first).subscribe())
        } else {
            pair.first.items.forEach {
                it.selected =
                    viewModel.isChaptersDownloaded(it.chapterNum, it.chapterId)
            }
            viewModel.downloadListSubject.onNext(pair.first)

            viewModel.requestUserInfo()
            viewModel.observerBalanceAction()
            viewModel.observerDownloadBookInfo()
            viewModel.observerDownloadBookList()
        }
    }
}
