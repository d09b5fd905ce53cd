/*
 * Deletes the bookmark at a list position and removes its page marker from the loaded previous or
 * next chapter that matches its chapter index.
 */
package com.dorteno.app.ui.reader

import app.model.Bookmark

/** 删除书签，并从已加载的前后章节中移除对应的书签标记。 */
internal class BookmarkRemoveAction(private val fragment: ReaderFragment, private val position: Int) : () -> Unit {
    override fun invoke() {
        // The adapter row is cast to Bookmark, so position must point to a Bookmark entry or the
        // cast throws.
        val bookmark = fragment.mBookmarkAdapter.data[position] as Bookmark
        fragment.viewModel.deleteBookmark(bookmark)
        val pageIndex = bookmark.position
        val chapterIndex = bookmark.indexPosition
        val previousChapter = fragment.binding.readerPageView.previousChapter
        // Only the previous and next chapters are checked, and the current chapter's markers are
        // not changed here.
        if (previousChapter != null && previousChapter.chapterIndex == chapterIndex) {
            previousChapter.bookmarkPosition.remove(pageIndex)
        }
        val nextChapter = fragment.binding.readerPageView.nextChapter
        if (nextChapter != null && nextChapter.chapterIndex == chapterIndex) {
            nextChapter.bookmarkPosition.remove(pageIndex)
        }
    }
}
