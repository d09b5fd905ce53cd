/*
 * Pushes the ids of books with at least one downloaded chapter to loadSubject, in list order; an
 * empty id list is still emitted.
 */
package com.dorteno.app.ui.library

import app.model.DownloadBookInfo

class DownloadListSubscriber(private val viewModel: LibraryViewModel) :
    (List<DownloadBookInfo>) -> Unit {
    override fun invoke(p1: List<DownloadBookInfo>) {
        viewModel.loadSubject.onNext(
            p1.filter {
                it.downloadedChapters > 0
            }.map { it.bookId })
    }
}
