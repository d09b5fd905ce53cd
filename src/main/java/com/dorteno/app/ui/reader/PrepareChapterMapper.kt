/*
 * Picks the chapter and starting position to open from the book's read info, then delegates
 * loading to the view model.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import io.reactivex.Single
import model.BookReadInfo

class PrepareChapterMapper internal constructor(
    private val viewModel: BookReaderViewModel
) : (BookReadInfo) -> Single<ChapterAction> {
    override fun invoke(extension: BookReadInfo): Single<ChapterAction> {
        // An explicit chapterId above zero takes priority, then the last read chapter, then the
        // first chapter; for example, chapterId 0 with a last chapter of 12 opens 12.
        val requestedChapterId = if (viewModel.chapterId > 0) viewModel.chapterId
        else if (extension.lastChapterId > 0) extension.lastChapterId else extension.firstChapterId
        // The saved position is used only when falling back to the stored chapter; an explicit
        // chapter starts at 0.
        val isCurrent = if (viewModel.chapterId > 0) 0 else extension.position
        return viewModel.loadChapter(requestedChapterId, isCurrent, 0, extension.autoSubscribe)
    }
}
