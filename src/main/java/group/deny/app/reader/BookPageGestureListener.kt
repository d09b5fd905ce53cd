/*
 * Turns touch gestures on a book page view into reader actions: text selection, the unlock page's
 * buttons, paragraph comments, the menu toggle and page turns. Every callback reads and writes
 * pageView's fields rather than its own, so one gesture's state carries from onDown through
 * onScroll to onFling. onDown resets the direction and touch bits in pageView.stateFlags. The
 * first onScroll picks previous or next. onFling then completes the turn or animates the page
 * back, using the currentX and currentY that onScroll set.
 */
package group.deny.app.reader

import android.graphics.Rect
import androidx.core.os.bundleOf
import com.dorteno.app.ui.payment.dialog.PaymentDialogFragment
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import render.PageRendererMatrix
import com.dorteno.app.ui.reader.ReaderCallbacks
import com.dorteno.app.ui.reader.ReaderFragment
import com.dorteno.app.ui.reader.ReaderFragmentListener
import com.dorteno.app.ui.reader.dialog.comment.CommentsListDialog
import kotlin.math.max
import kotlin.math.min
import model.LineItem
import model.TextPage
import navigation.Navigator

/**
 * Holds only pageView, so nothing survives between gestures except what is stored on that view.
 */
class BookPageGestureListener(
    val pageView: BookPageView2
) : GestureDetector.OnGestureListener {

    /**
     * Starts every gesture by clearing the fragment's selected text, then either stops a running
     * page animation or resets the gesture state.
     */
    override fun onDown(event: MotionEvent): Boolean {
        val readerCallback = pageView.mReaderCallback
        if (readerCallback != null) {
            (readerCallback as ReaderCallbacks).fragment.selectedText = ""
        }
        // mode：0x70 位为翻页方向（16 上一页，32 下一页，64 未定），0x700 位为触摸状态（256 动画滚动中，512 按下，1024 拖动）
        if (pageView.stateFlags and 0x700 == 256) {
            // Stopping the scroller leaves the touch state at 256, so onScroll and onFling return
            // early and a drag that begins during an animation is ignored.
            pageView.scroller.forceFinished(true)
        } else {
            // 112 is the 0x70 direction mask and 1792 the 0x700 touch-state mask, so the two calls
            // set the direction to undetermined (64) and the touch state to pressed (512).
            pageView.updateFlags(64, 112)
            pageView.updateFlags(
                512, 1792
            )
        }
        // Drag offsets are measured from this down event; zeroing them keeps a tap from reusing
        // the previous drag's offset.
        pageView.dragOffsetX = 0
        pageView.dragOffsetY = 0
        return true
    }

    override fun onShowPress(event: MotionEvent) = Unit

    /**
     * Tests the tap against targets in a fixed priority order, and the first match handles it: an
     * open selection, the unlock buttons, the paragraph hit test, the center menu area, then the
     * page-turn zones. Always returns true.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // 是否点击了文字菜单外部，如果是则关掉
        val chapter = pageView.currentChapter
        // A tap while a paragraph is selected (-1 means none) only clears the selection, so the
        // same tap never also turns the page.
        if (chapter != null && chapter.selectedLineIndex >= 0) {
            chapter.selectedLineIndex = -1
            pageView.refreshPage()
            return true
        }

        if (chapter != null && !chapter.isFlipped) {
            event.x
            event.y
        }

        // 检查点击是否位于解锁页的按钮上
        if (chapter != null && chapter.isFlipped) {
            // If discountLabel, readerObserver or the label's backgroundDrawable is null, every
            // button test below fails and the tap falls through to text and page-turn handling.
            val discountLabel = pageView.discountLabel
            if (discountLabel != null && pageView.readerObserver != null) {
                // Each button rect is a RectF rounded outward to integer bounds, so a touch on a
                // fractional edge still counts; the first button hit in this order wins.
                val autoUnlockHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectAutoIcon.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (autoUnlockHit) {
                    // This only flips the drawable's flag and redraws; the chapter unlock button
                    // below reads the flag when it is tapped.
                    discountLabel.backgroundDrawable?.let { it.autoUnlock = !it.autoUnlock }
                    pageView.refreshPage()
                    return true
                }

                val subscribeHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectChapterUnlock.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (subscribeHit) {
                    val adapter = pageView.readerObserver
                    // discountStyle serves as the chapter index for every button action on this
                    // page.
                    val chapterIndex = discountLabel.discountStyle
                    val isAutoUnlock = discountLabel.backgroundDrawable?.autoUnlock == true
                    val fragment = (adapter as ReaderCallbacks).fragment
                    // The auto-unlock choice is pushed to the view model, stored on the fragment,
                    // and the request flag is set, all before subscribeChapter is called.
                    fragment.viewModel.autoSubscribe.onNext(isAutoUnlock)
                    fragment.autoUnlock = isAutoUnlock
                    fragment.subscribeRequested = true
                    fragment.subscribeChapter(chapterIndex)
                    return true
                }

                val downloadHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectBulkUnlock.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (downloadHit) {
                    val adapter = pageView.readerObserver
                    val chapterIndex = discountLabel.discountStyle
                    val fragment = (adapter as ReaderCallbacks).fragment
                    // The pending unlock is marked as not automatic, the chapter is recorded, and
                    // then the download screen is opened through downloadLauncher.
                    fragment.setPendingUnlock(false)
                    fragment.pendingChapterId = chapterIndex
                    val context = fragment.requireContext()
                    val intent = Navigator.chapterDownloadIntent(
                        context,
                        fragment.bookId,
                        chapterIndex,
                        fragment.binding.readerBookName.text.toString()
                    )
                    fragment.downloadLauncher.launch(intent)
                    return true
                }

                val buyCoinHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectButtonUnlockCoins.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (buyCoinHit) {
                    val fragment = (pageView.readerObserver as ReaderCallbacks).fragment
                    // The book id, as a string, is the payment dialog's source argument.
                    PaymentDialogFragment().apply { arguments = bundleOf("source" to fragment.bookId.toString()) }
                        .show(fragment.childFragmentManager, "PaymentDialogFragment")
                    return true
                }

                val unlockHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectButtonUnlock.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (unlockHit) {
                    val adapter = pageView.readerObserver
                    val chapterIndex = discountLabel.discountStyle
                    val fragment = (adapter as ReaderCallbacks).fragment
                    // The chapter id and the pending flag are stored on the fragment before
                    // unlockChapter runs.
                    fragment.pendingChapterId = chapterIndex
                    fragment.setPendingUnlock(true)
                    fragment.viewModel.unlockChapter()
                    return true
                }

                val signInHit = discountLabel.backgroundDrawable?.let {
                    val rect = Rect()
                    it.rectButtonSignIn.roundOut(rect)
                    rect.contains(event.x.toInt(), event.y.toInt())
                } ?: false
                if (signInHit) {
                    val fragment = (pageView.readerObserver as ReaderCallbacks).fragment
                    val context = fragment.requireContext()
                    val intent = com.bumptech.glide.d_2.z(context)
                    intent.putExtra("source_page", "reader")
                    // Request code 100 returns the sign-in result to the fragment's
                    // onActivityResult under that code.
                    fragment.startActivityForResult(intent, 100)
                    return true
                }
            }
        }

        // 检查点击是否位于可选的文字行上
        if (pageView.bookmarked && chapter != null) {
            // Maps the touch into page content coordinates: x loses the start margin, and y loses
            // twice the top margin, the header text height and the extra top margin. Example:
            // marginStart 40, marginTop 30, text height 50 and extra 10 map a tap at (100, 400) to
            // (60, 280).
            val x = event.x - pageView.layout.option.marginStart
            val y = event.y - pageView.layout.option.marginTop * 2 -
                    pageView.layout.paints.getTextHeight() - pageView.layout.option.marginTopExtra
            val page = chapter.pages[chapter.pageIndex]
            var flag = false
            if (page is TextPage) {
                // Only a non-negative result names a line on this page.
                val lineIndex = chapter.getClickLineIndex(page, y)
                if (lineIndex >= 0) {
                    val line = page.lines[lineIndex]
                    val top = line.top
                    // A paragraph's last line is hit only up to its own text width; every other
                    // line spans the full content width.
                    val right = if (line.isParagraphEnd) line.width
                    else chapter.contentWidth.toFloat()
                    val rect = RectF(0f, top, right, top + chapter.lineHeight)
                    // A paragraph is selected only if lineIndexMap has an entry for its index plus
                    // one.
                    if (chapter.lineIndexMap[line.paragraphIndex + 1] != null && rect.contains(x, y)
                    ) {
                        chapter.selectedLineIndex = line.paragraphIndex
                        flag = true
                    }
                }
            }
            if (flag) {
                val selectedLineIndex = chapter.selectedLineIndex
                // The text menu and lineIndexMap both use the paragraph index plus one.
                val lineIndex = selectedLineIndex + 1
                (pageView.mReaderCallback as ReaderCallbacks).showTextMenu(
                    chapter.getSelectedText(),
                    event.x,
                    event.y,
                    lineIndex,
                    pageView.bookmarked,
                    chapter.lineIndexMap[selectedLineIndex + 1] != null
                )
                pageView.refreshPage()
                return true
            }
        } else {
            if (chapter != null) {
                val x = event.x - pageView.layout.option.marginStart
                val y = event.y - pageView.layout.option.marginTop * 2 -
                        pageView.layout.paints.getTextHeight() - pageView.layout.option.marginTopExtra
                var flag = false
                // Without bookmarked, a tap opens comments only when the chapter is clickable and
                // the tap falls inside the clickRects entry of a paragraph's last line.
                if (chapter.isClickable) {
                    val page = chapter.pages[chapter.pageIndex]
                    if (page is TextPage) {
                        val lineIndex = chapter.getClickLineIndex(page, y)
                        if (lineIndex >= 0) {
                            val line = page.lines[lineIndex]
                            if (line.isParagraphEnd) {
                                val rect = chapter.clickRects[line.paragraphIndex]
                                if (rect != null && RectF(rect).contains(x, y)) {
                                    chapter.anchorLine = line.paragraphIndex
                                    flag = true
                                }
                            }
                        }
                    }
                }

                if (flag) {
                    // The dialog receives the paragraph number anchorLine + 1, so paragraph 0 is
                    // sent as 1.
                    val lineIndex = chapter.anchorLine + 1
                    val readerCallback = pageView.mReaderCallback
                    val builder = StringBuilder()
                    // The unchecked cast holds because flag is set only when this page is a
                    // TextPage.
                    val page = chapter.pages[chapter.pageIndex] as TextPage
                    for (line in page.lines) {
                        if (line.paragraphIndex == chapter.anchorLine) {
                            var length = 0
                            for (item in line.words) {
                                length += item.length
                            }
                            val text = chapter.getContentText()
                            val startOffset = line.start
                            builder.append(
                                text,
                                startOffset,
                                startOffset + length
                            )
                        }
                    }
                    builder.toString()
                    val fragment = (readerCallback as ReaderCallbacks).fragment
                    val bookId = fragment.bookId
                    val chapterCode = fragment.viewModel.currentChapter().chapterCode
                    val dialog = CommentsListDialog().apply {
                        arguments = bundleOf(
                            "type" to 5, "book_id" to bookId, "chapter_id" to chapter.chapterIndex,
                            "chapter_code" to chapterCode, "index_of_paragraph" to lineIndex
                        )
                    }
                    dialog.listener = ReaderCallbacks(fragment, 3)
                    dialog.readerCallback = ReaderCallbacks(fragment, 4)
                    dialog.show(fragment.childFragmentManager, "CommentsListDialog")
                    pageView.refreshPage()
                    return true
                }
            }
        }

        // The center rect is tested after the text targets, so a tap on a commentable paragraph
        // inside it opens comments instead of toggling the controls; it returns true even with no
        // listener.
        if (pageView.centerRect.contains(event.x.toInt(), event.y.toInt())) {
            val fragmentListener = pageView.menuAreaClickListener
            if (fragmentListener != null) {
                val fragment = (fragmentListener as ReaderFragmentListener).target as ReaderFragment
                fragment.toggleControls()
            }
            return true
        }

        // Without a chapter, the page-turn zones do nothing.
        if (pageView.currentChapter == null) return true

        // Next-page zone: the right quarter of the width, or the bottom quarter of the height to
        // the right of the left quarter. Example: with width 1080 and height 1920, a tap at (900,
        // 500) or at (400, 1500) goes forward.
        if (event.x >= pageView.viewWidth * 3 / 4f || event.x >= pageView.viewWidth / 4f && event.y >= pageView.viewHeight * 3 / 4f) {
            // A tap during the page animation (state 256) is dropped, not queued.
            if (pageView.stateFlags and 0x700 == 256) return true

            if (pageView.reachEnding()) return true

            // Calls nextPage and then moveForward, the same pair that a dragged forward turn runs
            // across onScroll and onFling.
            pageView.nextPage()
            pageView.moveForward()
            return true
        } else if (event.x <= pageView.viewWidth / 4f || event.x <= pageView.viewWidth * 3 / 4f && event.y < pageView.viewWidth / 4f) {
            if (pageView.stateFlags and 0x700 == 256) return true

            if (pageView.reachStarting()) return true

            // Calls previous and then moveBack, mirroring the forward pair.
            pageView.previous()
            pageView.moveBack()
            return true
        }

        // A tap in neither zone changes nothing.
        return true
    }

    /**
     * Works from the total offset since the down event; the per-step distanceX and distanceY are
     * not used.
     */
    override fun onScroll(
        startEvent: MotionEvent?,
        event: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val chapter = pageView.currentChapter ?: return true

        // 点击拖动所选文本，取消选区
        if (chapter.selectedLineIndex >= 0) {
            chapter.selectedLineIndex = -1
            pageView.refreshPage()
            return true
        }

        // While the page animation runs, drags are ignored; onDown leaves the state at 256 after
        // stopping the scroller.
        if (pageView.stateFlags and 0x700 == 256) return true

        // With a null startEvent the offset is zero.
        pageView.dragOffsetX = (event.x - (startEvent ?: event).x).toInt()
        pageView.dragOffsetY = (event.y - (startEvent ?: event).y).toInt()

        val deltaX = pageView.dragOffsetX
        val deltaY = pageView.dragOffsetY
        // The direction is chosen once, on the first move while still undetermined (64). A
        // positive offset means previous, and zero counts as next. The matrix renderer reads the
        // vertical offset and the others the horizontal one. Example: deltaX 12 chooses previous
        // and sets the direction bits to 16.
        if (pageView.stateFlags and 0x70 == 64) {
            val direction = if (pageView.pageRenderer is PageRendererMatrix) {
                if (deltaY > 0) 1 else -1
            } else {
                if (deltaX > 0) 1 else -1
            }
            if (direction == 1) {
                pageView.previous()
                pageView.updateFlags(16, 112)
            } else {
                pageView.nextPage()
                pageView.updateFlags(32, 112)
            }
        }

        if (pageView.stateFlags and 0x70 == 16) {
            // With no earlier page and no previous chapter, the drag stops here, before the touch
            // state becomes dragging (1024), so onFling will not animate the page back.
            if (!chapter.hasPreviousPage() && pageView.previousChapter == null) return true

            if (pageView.reachStarting()) return true

            // Previous page: the position follows the drag but never goes below
            // -pageRenderer.q().
            pageView.currentX = max(deltaX, -pageView.pageRenderer.q()).toFloat()
            pageView.currentY = max(deltaY, -pageView.pageRenderer.q()).toFloat()
        }

        if (pageView.stateFlags and 0x70 == 32) {
            if (!chapter.hasNextPage() && pageView.nextChapter == null) return true

            if (pageView.reachEnding()) return true

            // For next, the position rests at the full width and moves left with the drag, capped
            // at viewWidth. Example: width 1080 and deltaX -300 give currentX 780, while a
            // rightward drag of +50 stays at 1080.
            pageView.currentX = min(deltaX + pageView.viewWidth, pageView.viewWidth).toFloat()
            pageView.currentY = min(deltaY + pageView.viewHeight, pageView.viewHeight).toFloat()
        }

        // Only a drag that passes the checks above is marked dragging (1024), which onFling needs
        // for its spring-back; postInvalidate schedules a redraw.
        pageView.updateFlags(1024, 1792)
        pageView.postInvalidate()
        return true
    }

    /**
     * Selects the paragraph under the finger and opens the text menu. Unlike a tap, it needs
     * neither bookmarked nor a lineIndexMap entry to select.
     */
    override fun onLongPress(event: MotionEvent) {
        val chapter = pageView.currentChapter ?: return
        val x = event.x - pageView.layout.option.marginStart
        val y = event.y - pageView.layout.option.marginTop * 2 - pageView.layout.paints.getTextHeight() - pageView.layout.option.marginTopExtra
        val page = chapter.pages[chapter.pageIndex]
        var selectedLine: LineItem? = null
        if (page is TextPage) {
            // 先用二分法选行
            var least = 0
            // least and sup bracket the answer. The loop ends with least at the last line whose
            // top is not below y, or at 0 when y is above every line. Example: tops 0, 40 and 80
            // with y 55 narrow to least 1.
            var sup = page.lines.size
            val lines = page.lines
            while (sup - least > 1) {
                val curr = (sup + least) / 2
                if (lines[curr].top > y) {
                    sup = curr
                } else {
                    least = curr
                }
            }

            val line = lines[least]
            selectedLine = line
            val top = line.top
            val right = if (line.isParagraphEnd) line.width
            else chapter.contentWidth.toFloat()
            val rect = RectF(0f, top, right, top + chapter.lineHeight)

            // The search always yields the nearest line above y. This rect rejects touches in the
            // gap below it or past the width of a paragraph's last line.
            if (!rect.contains(x, y)) {
                selectedLine = null
            }
        }
        // 如有可选文字单元，则尝试选中
        if (selectedLine != null) {
            chapter.selectedLineIndex = selectedLine.paragraphIndex
        }
        // A miss keeps any existing selection, and the menu opens for that selection.
        if (chapter.selectedLineIndex >= 0) {
            val selectedLineIndex = chapter.selectedLineIndex
            (pageView.mReaderCallback as ReaderCallbacks).showTextMenu(
                chapter.getSelectedText(),
                event.x,
                event.y,
                selectedLineIndex + 1,
                pageView.bookmarked,
                chapter.lineIndexMap[selectedLineIndex + 1] != null
            )
            pageView.refreshPage()
        }
    }

    /**
     * Decides at release whether a dragged turn completes or springs back. Direction bits 32 mean
     * next; 16 and the undetermined 64 both take the previous branch.
     */
    override fun onFling(
        startEvent: MotionEvent?,
        event: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        pageView.currentChapter ?: return true

        if (pageView.stateFlags and 0x700 == 256) return true

        pageView.dragOffsetX = (event.x - (startEvent ?: event).x).toInt()
        pageView.dragOffsetY = (event.y - (startEvent ?: event).y).toInt()
        if (pageView.stateFlags and 0x70 == 32) {
            if (pageView.reachEnding()) {
                return true
            }
            // Commits to the next page once the page has moved past half the width or the fling
            // goes left faster than minFlingVelocity. Example: width 1080 and currentX 500
            // commit. Vertical mode instead uses two thirds of the height and upward velocity.
            var shouldNext = pageView.currentX < pageView.viewWidth.toFloat() / 2
                    || -velocityX > pageView.minFlingVelocity
            // canNext is false when the page still sits at its resting position at the full width,
            // so no spring-back is needed.
            var canNext = pageView.currentX < pageView.viewWidth.toFloat()
            if (pageView.pageRenderer is PageRendererMatrix) {
                shouldNext = pageView.currentY < pageView.viewHeight.toFloat() / 3 * 2
                        || -velocityY > pageView.minFlingVelocity
                canNext = pageView.currentY < pageView.viewHeight.toFloat()
            }
            if (shouldNext) {
                pageView.moveForward()
            } else if (canNext && pageView.stateFlags and 0x700 == 1024) {
                pageView.updateFlags(256, 1792)
                pageView.updateFlags(
                    64, 112
                )
                pageView.scroller.startScroll(
                    pageView.viewWidth + pageView.dragOffsetX, pageView.viewHeight + pageView.dragOffsetY,
                    -pageView.dragOffsetX, -pageView.dragOffsetY,
                    400
                )
                pageView.postInvalidate()
            }
        } else {
            if (pageView.reachStarting()) {
                return true
            }
            // Commits to the previous page once the page has passed half the width or the fling
            // goes right faster than minFlingVelocity. The matrix renderer instead uses a third of
            // the height and downward velocity. Example: width 1080 and currentX 600 commit.
            var shouldPrevious = pageView.currentX > pageView.viewWidth.toFloat() / 2
                    || velocityX > pageView.minFlingVelocity
            // The bound is -pageRenderer.q(), the same floor onScroll clamps the position to.
            var canPrevious = pageView.currentX > -pageView.pageRenderer.q()
            if (pageView.pageRenderer is PageRendererMatrix) {
                shouldPrevious = pageView.currentY > pageView.viewHeight.toFloat() / 3
                        || velocityY > pageView.minFlingVelocity
                canPrevious = pageView.currentY > 0
            }
            if (shouldPrevious) {
                pageView.moveBack()
            } else if (canPrevious && pageView.stateFlags and 0x700 == 1024) {
                pageView.updateFlags(256, 1792)
                pageView.updateFlags(
                    64, 112
                )
                // The previous spring-back scrolls over 400 ms from the drag offset to
                // -pageRenderer.q() on both axes.
                pageView.scroller.startScroll(
                    pageView.dragOffsetX, pageView.dragOffsetY,
                    -pageView.dragOffsetX - pageView.pageRenderer.q(), -pageView.dragOffsetY - pageView.pageRenderer.q(),
                    400
                )
                pageView.postInvalidate()
            }
        }
        // Returns true in every case, including the early exits above.
        return true
    }
}
