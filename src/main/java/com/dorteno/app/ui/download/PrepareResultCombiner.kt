/*
 * Refills downloadedIds from the repository for the current book, then pairs the download list
 * with whether it starts at the first id.
 */
package com.dorteno.app.ui.download

import app.model.Book
import app.model.DownloadList

internal class PrepareResultCombiner(private val viewModel: DownloadViewModel) :
    Function3<Book, List<Int>, DownloadList, Pair<DownloadList, Boolean>> {
    override fun invoke(book: Book, ids: List<Int>, downList: DownloadList): Pair<DownloadList, Boolean> {
        if (viewModel.downloadedIds.isNotEmpty()) {
            viewModel.downloadedIds.clear()
        }
        viewModel.downloadedIds.addAll(viewModel.bookRepository.getDownloadChapterIds(viewModel.bookId))
        // A first chapterId of 101 against ids [101, 102] gives true; empty lists make these
        // lookups throw.
        return downList to (downList.items[0].chapterId == ids.first())
    }
}
