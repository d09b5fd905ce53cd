/*
 * Ignores the chapter action it receives and returns a Completable. That Completable runs
 * RepositoryAction for the current book with argument 1 on the IO scheduler, so the repository
 * work happens off the calling thread.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import com.elritix.data.RepositoryAction
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PrepareCompletableMapper internal constructor(
    private val viewModel: BookReaderViewModel
) : (ChapterAction) -> Completable {
    override fun invoke(action: ChapterAction): Completable {
        val repository = viewModel.bookRepository
        val bookId = viewModel.bookId
        return Completable.fromAction(RepositoryAction(repository, bookId, 1))
            .subscribeOn(Schedulers.io())
    }
}
