package com.dorteno.app.ui.reader

import app.model.Bookmark
import io.reactivex.functions.Action

/** Deletes the loaded bookmarks of chapter [chapterId] that stand at one of [positions]. */
class RemoveBookmarksAction(
    private val positions: List<Int>,
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : Action {
    override fun run() {
        val bookmarks = viewModel.bookmarkSubject.value as? List<*> ?: return
        bookmarks.filterIsInstance<Bookmark>()
            .filter { it.chapterId == chapterId && it.position in positions }
            .forEach { viewModel.bookmarkDataRepository.deleteBookmark(it.id ?: 0) }
    }
}
