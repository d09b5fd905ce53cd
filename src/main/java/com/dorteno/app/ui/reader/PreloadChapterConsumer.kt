/*
 * Shows a chapter that was fetched in advance. For a ChapterReady action, it collects the
 * chapter's bookmark positions, builds a ContentItem with position -1 and the given direction, and
 * pushes it to contentSubject. It then starts loading paragraph comments and proofread info for
 * the chapter. Any other action is ignored, and unlike a requested load it leaves the current
 * chapter and chapter state untouched.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import chapter.ChapterReady
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ContentItem
import group.deny.goodbook.injection.AppComponents
import kotlin.Unit

class PreloadChapterConsumer internal constructor(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val direction: Int
) : (ChapterAction) -> Unit {
    override fun invoke(action: ChapterAction) {
        if (action is ChapterReady) {
            val bookmarks = viewModel.bookmarkRepository.getBookmarks(chapterId, viewModel.bookId, AppComponents.getCurrentUser())
                .map { it.position }
            // Several bookmarks can share a position, so duplicates are dropped; for example,
            // positions [3, 3, 10] become [3, 10].
            val bookmarkPositions = bookmarks.distinct().toMutableList()
            action.chapter.let { chapter ->
                val isShield = viewModel.shieldIds.contains(chapterId)
                chapter.nextChapter?.id
                // A shielded chapter is sent with empty content. The paragraph-comment switch is
                // read from preferences and defaults to true when unset.
                viewModel.contentSubject.onNext(
                    ContentItem(
                        chapter.id, -1, direction, false,
                        ChapterItem(
                            chapter.id,
                            chapter.name,
                            if (!isShield) chapter.content else "",
                            false,
                            viewModel.settings.localSource.preferences.getBoolean("show_paragraph_comments", true),
                            bookmarkPositions,
                            isShield,
                            false,
                            AppComponents.getFontSize()
                        ),
                        null
                    )
                )
                // Comments and proofread info are requested only after the content item has been
                // emitted.
                viewModel.loadParagraphComments(chapterId)
                viewModel.loadChapterProofreadInfo(chapterId)
            }
        }
    }
}
