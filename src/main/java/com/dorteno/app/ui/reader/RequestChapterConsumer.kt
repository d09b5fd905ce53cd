/*
 * Renders the result of a chapter request on the reader page and updates the view model's chapter
 * tracking. A ready chapter becomes a ContentItem with its bookmark positions and is pushed to
 * contentSubject. That push is followed by a success state and requests for paragraph comments and
 * proofread info. A chapter needing action is recorded as both previous and current. For the
 * accepted codes, it is then shown as a locked page with an optional discount label.
 */
package com.dorteno.app.ui.reader

import chapter.ChapterAction
import chapter.ChapterNeedAction
import chapter.ChapterReady
import group.deny.app.reader.ChapterItem
import group.deny.app.reader.ContentItem
import group.deny.app.reader.DiscountLabel
import group.deny.goodbook.injection.AppComponents
import kotlin.Unit
import app.result.ComponentError
import app.result.SuccessState

/**
 * A ready chapter is shown (and becomes current when it is shown as the current one). A chapter needing action is shown only for codes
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
            // Bookmarks are looked up by the requested chapter id, the book and the user, and only
            // their positions are kept.
            val bookmarks = viewModel.bookmarkRepository.getBookmarks(chapterId, viewModel.bookId, AppComponents.getUserId())
                .map { it.position }
            // Duplicate positions are collapsed while keeping first-seen order; for example, [5,
            // 2, 5] becomes [5, 2].
            val bookmarkPositions = bookmarks.distinct().toMutableList()
            // Shield membership is checked against the requested id, not the id on the returned
            // chapter.
            val isShield = viewModel.shieldIds.contains(chapterId)
            action.content.also { chapter ->
                // A chapter fetched as the next or previous one waits beside the page; it becomes the current one when
                // the page turns into it (ReaderCallbacks.onChapterLoaded).
                if (direction == 0) viewModel.mCurrentChapter = chapter
                // The requested id is marked as read even when the chapter came as a neighbour.
                // chapterId then follows the returned chapter.
                viewModel.readChapterIds.add(chapterId)
                viewModel.chapterId = chapter.id
                chapter.next?.id
                // Unlike the preload path, this item carries the caller's position and true as its
                // fourth argument. A shielded chapter is sent with empty content, and the
                // first-chapter flag is set when there is no previous chapter.
                viewModel.contentSubject.onNext(
                    ContentItem(
                        chapter.id, position, direction, true,
                        ChapterItem(
                            chapter.id,
                            chapter.title,
                            if (!isShield) chapter.content else "",
                            chapter.previous == null,
                            viewModel.showParagraphComments,
                            bookmarkPositions,
                            isShield,
                            false,
                            viewModel.bookRepository.coreStore.cacheStore.getSection()
                        ),
                        null
                    )
                )
                // Success is emitted after the content item, so chapter-state observers receive it
                // once contentSubject already has the page.
                viewModel.chapterStateSubject.onNext(SuccessState)
                viewModel.loadParagraphComments(chapter.id)
                viewModel.loadChapterProofreadInfo(chapter.id)
            }
        } else if (action is ChapterNeedAction) {
            // Unlike the ready branch, direction is not checked here: the chapter becomes both
            // previous and current, and chapterId follows it.
            val chapter = action.chapter
            viewModel.previousChapter = chapter
            viewModel.mCurrentChapter = chapter
            viewModel.chapterId = chapter.id
            if (action.code == 9006 || action.code == 9008 || action.code == 5002) {
                // Only code 9006 also emits false on chapterUnlockSubject; codes 9008 and 5002
                // skip that step.
                if (action.code == 9006) viewModel.chapterUnlockSubject.onNext(false)
                val isShield = viewModel.shieldIds.contains(chapterId)
                // A shielded chapter shows nothing. Otherwise, blank chapter text falls back to
                // the action's description; for example, empty content with description "x" shows
                // "x".
                val content = if (isShield) "" else (chapter.content.takeIf { it.isNotBlank() } ?: action.desc)
                chapter.next?.id
                // Here direction is always 0 and no bookmarks are attached. The eighth argument is
                // true, unlike the false used for ready chapters.
                viewModel.contentSubject.onNext(
                    ContentItem(
                        chapter.id, position, 0, true,
                        ChapterItem(
                            chapter.id,
                            chapter.title,
                            content,
                            chapter.previous == null,
                            viewModel.showParagraphComments,
                            mutableListOf(),
                            isShield,
                            true,
                            viewModel.bookRepository.coreStore.cacheStore.getSection()
                        ),
                        action.hint?.let {
                            // A discount label is built only when the action has a hint. Missing
                            // balance fields fall back to 0, and the last flag is false only for
                            // code 5002.
                            DiscountLabel(
                                chapter.id,
                                it.discount.toFloat(),
                                it.tip,
                                it.originalPrice,
                                action.balance?.bonus ?: 0,
                                it.price,
                                it.type,
                                action.balance?.coin ?: 0,
                                action.balance?.voucher ?: 0,
                                action.code != 5002
                            )
                        }
                    )
                )
                viewModel.chapterStateSubject.onNext(SuccessState)
            } else {
                // Any other code ends the request as an error state with the action's code and
                // description, and no content is emitted. The view model has still already moved
                // to this chapter above.
                viewModel.chapterStateSubject.onNext(ComponentError(action.code, action.desc))
            }
        }
    }
}
