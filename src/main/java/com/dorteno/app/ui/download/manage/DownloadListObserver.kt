/*
 * Handles each emitted download list. If any entries have status 0 and no downloaded chapters,
 * their ids go to removeBooks and the list is not published on that call. Otherwise a one-time
 * position lookup for the entry whose id equals mode may emit on recommendSubject, and then the
 * list is published.
 */
package com.dorteno.app.ui.download.manage

import app.model.DownloadBookInfo
import app.vellerio.DensityUtils

internal class DownloadListObserver(private val viewModel: DownloadManageViewModel) :
    Function1<List<DownloadBookInfo>, Unit> {

    override fun invoke(list: List<DownloadBookInfo>) {
        val zeroDownloads =
            list.filter { it.status == 0 && it.downloadedChapters == 0 }
        if (zeroDownloads.isNotEmpty()) {
            viewModel.removeBooks(zeroDownloads.map { it.id }.toSet())
        } else {
            if (viewModel.isFirstLoad && viewModel.mode != 0) {
                val position = DensityUtils.findIndex(
                    list,
                    CurrentPositionPredicate(viewModel)
                )
                if (position > 0) {
                    viewModel.recommendSubject.onNext(position)
                }

                // This is cleared even when no matching entry is found, so the lookup runs only
                // once.
                viewModel.isFirstLoad = false
            }
            viewModel.downloadStateSubject.onNext(list)
        }
    }
}
