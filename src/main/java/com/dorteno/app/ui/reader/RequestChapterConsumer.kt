package com.dorteno.app.ui.reader

import chapter.ChapterAction
import chapter.ChapterNeedAction
import chapter.ChapterReady
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ContentItem
import group.deny.app.reader.DiscountLabel
import group.deny.goodbook.injection.AppComponents
import kotlin.Unit
import result.ChapterResultAction
import app.result.ComponentError

/**
 * A ready chapter becomes current and is shown. A chapter needing action is shown only for codes
 * 9006, 9008 and 5002; other codes emit an error.
 */
class RequestChapterConsumer internal constructor(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : (ChapterAction) -> Unit {
    override fun invoke(action: ChapterAction) {
        if (action is ChapterReady) {
            val bookmarks = viewModel.bookmarkRepository.getBookmarks(chapterId, viewModel.bookId, AppComponents.getCurrentUser())
                .map { it.position }
            // Duplicate bookmark positions are removed, keeping first-seen order.
            val bookmarkPositions = bookmarks.distinct().toMutableList()
            // Shielded chapters keep their title and bookmarks but are shown with empty content.
            val isShield = viewModel.shieldIds.contains(chapterId)
            action.chapter.also { chapter ->
                viewModel.currentChapter = chapter
                viewModel.requestedChapterIds.add(chapterId)
                // When this id is positive, PrepareChapterMapper prefers it over the last read
                // chapter.
                viewModel.chapterId = chapter.id
                chapter.nextChapter?.id
                viewModel.contentSubject.onNext(
                    ContentItem(
                        chapter.id, position, direction, true,
                        ChapterItem(
                            chapter.id,
                            chapter.name,
                            if (!isShield) chapter.content else "",
                            chapter.prevChapter == null,
                            viewModel.settings.localSource.preferences.getBoolean("show_paragraph_comments", true),
                            bookmarkPositions,
                            isShield,
                            false,
                            AppComponents.getFontSize()
                        ),
                        null
                    )
                )
                // The success state is published only after the content is emitted. Comments and
                // proofread info load afterwards.
                viewModel.chapterStateSubject.onNext(ChapterResultAction)
                viewModel.loadParagraphComments(chapter.id)
                viewModel.loadChapterProofreadInfo(chapter.id)
            }
        } else if (action is ChapterNeedAction) {
            val chapter = action.chapter
            // A chapter that needs action still becomes current, and is also kept as
            // previousChapter.
            viewModel.previousChapter = chapter
            viewModel.currentChapter = chapter
            viewModel.chapterId = chapter.id
            if (action.code == 9006 || action.code == 9008 || action.code == 5002) {
                // Only code 9006 also pushes false to the unlock subject.
                if (action.code == 9006) viewModel.chapterUnlockSubject.onNext(false)
                val isShield = viewModel.shieldIds.contains(chapterId)
                // Blank chapter content falls back to the action message, while shielded chapters
                // stay empty.
                val content = if (isShield) "" else (chapter.content.takeIf { it.isNotBlank() } ?: action.message)
                chapter.nextChapter?.id
                // Shown with no bookmarks, direction 0, and the flag after the shield flag set to
                // true.
                viewModel.contentSubject.onNext(
                    ContentItem(
                        chapter.id, position, 0, true,
                        ChapterItem(
                            chapter.id,
                            chapter.name,
                            content,
                            chapter.prevChapter == null,
                            viewModel.settings.localSource.preferences.getBoolean("show_paragraph_comments", true),
                            null,
                            isShield,
                            true,
                            AppComponents.getFontSize()
                        ),
                        action.unlockHint?.let {
                            // The label exists only with an unlock hint. A missing balance counts
                            // as 0 coin and 0 premium, and the last flag is false only for code
                            // 5002.
                            DiscountLabel(
                                chapter.id,
                                it.discount,
                                it.discountText,
                                it.originalPrice,
                                it.dedicatedPremium,
                                it.realPrice,
                                it.type,
                                action.balance?.coin ?: 0,
                                action.balance?.premium ?: 0,
                                action.code != 5002
                            )
                        }
                    )
                )
                viewModel.chapterStateSubject.onNext(ChapterResultAction)
            } else {
                // Any other code is reported as an error state with the action's message.
                viewModel.chapterStateSubject.onNext(ComponentError(action.code, action.message))
            }
        }
    }
}
