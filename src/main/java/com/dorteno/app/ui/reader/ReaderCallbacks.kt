/*
 * Takes reader, menu, position and settings events for the reader fragment and turns them into
 * view-model requests and UI updates. Chapter turns ask the view model for a chapter and add the
 * subscription to the view model's disposables. A loaded chapter then updates the index adapter
 * and fills its proofread and paragraph-comment data, either from cache or by starting a load.
 * Page progress keeps the settings seek bar in step, and font changes are saved and dispatched
 * through the fragment's reader config.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.ui.bookdetail.PositionChangeListener
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.ReaderCallback
import group.deny.reader.config.OptionLoader
import group.deny.app.reader.ReaderEventListener
import group.deny.app.reader.ReaderObserver
import group.deny.goodbook.injection.AppComponents
import android.view.HapticFeedbackConstants
import app.vellerio.DensityUtils

class ReaderCallbacks(
    val fragment: ReaderFragment,
    val kind: Int
) : ReaderObserver, ReaderCallback, MenuEventListener, PositionChangeListener, ReaderEventListener, ChapterPageListener,
    SettingChangeListener {

    /**
     * Every kind forwards the same segment and total.
     */
    override fun onSegmentChanged(segment: Int, total: Int) {
        when (kind) {
            3 -> fragment.viewModel().updateSegment(segment, total)
            else -> fragment.viewModel().updateSegment(segment, total)
        }
    }

    override fun onNextChapter() {
        // Returns early while the loading indicator is shown, so a repeated tap starts no second
        // request.
        if (fragment.binding.readerLoadingIndicator.isShown) return
        // The fifth component of the current chapter supplies the id requested here (the fourth in
        // onPrevChapter). When it is null, no loading state is set and nothing is requested.
        val detail = fragment.viewModel().currentChapter().component5()
        if (detail != null) {
            fragment.setChapterLoading(true)
            val viewModel = fragment.viewModel()
            // The third argument is 1 here and -1 in onPrevChapter; the other arguments are the
            // same.
            val requestChapter = viewModel.requestChapter(detail.id, -1, 1, false)
            val nextChapterDisposable = NextChapterErrorConsumer(viewModel)
            // Errors pass through the consumer that holds the view model before they reach the
            // subscriber.
            val disposable = requestChapter.doOnError(nextChapterDisposable::invoke).subscribe()
            viewModel.disposables.add(disposable)
        }
    }

    override fun onPrevChapter() {
        if (fragment.binding.readerLoadingIndicator.isShown) return
        val detail = fragment.viewModel().currentChapter().component4()
        if (detail != null) {
            fragment.setChapterLoading(true)
            val viewModel = fragment.viewModel()
            val requestChapter = viewModel.requestChapter(detail.id, -1, -1, false)
            val prevChapterDisposable = PrevChapterErrorConsumer(viewModel)
            val disposable = requestChapter.doOnError(prevChapterDisposable::invoke).subscribe()
            viewModel.disposables.add(disposable)
        }
    }

    override fun onChapterLoaded(chapterId: Int) {
        val viewModel = fragment.viewModel()
        // The cache is keyed by the id as a string. On a miss, mCurrentChapter keeps its earlier
        // value, and that chapter's id is the one added to readChapterIds.
        val chapterReady = viewModel.chapterCache[chapterId.toString()]
        if (chapterReady != null) {
            viewModel.mCurrentChapter = chapterReady.detail
        }
        val currentChapter = viewModel.mCurrentChapter
        viewModel.readChapterIds.add(currentChapter.id)
        // The id used for the fragment, the adapter and both caches below comes from
        // currentChapter(), read after the update above.
        val currentChapterDetail = fragment.viewModel().currentChapter()
        fragment.setCurrentChapter(currentChapterDetail.id)
        val adapter = fragment.mAdapter
        adapter.currentChapterId = currentChapterDetail.id
        // The whole list is rebound so the row marked as current changes.
        adapter.notifyDataSetChanged()
        val viewModel2 = fragment.viewModel()
        // Both the proofread and the paragraph-comment caches are keyed by the integer id. Cached
        // data is applied at once; on a miss the view model is asked to load it.
        val proofreadComments = viewModel2.proofreadCache[currentChapterDetail.id]
        if (proofreadComments != null) {
            fragment.applyChapterContent(Pair(currentChapterDetail.id, proofreadComments))
        } else {
            fragment.viewModel().loadChapterProofreadInfo(currentChapterDetail.id)
        }
        val viewModel3 = fragment.viewModel()
        val paragraphComments = viewModel3.paragraphCommentCache[currentChapterDetail.id]
        if (paragraphComments != null) {
            fragment.applyParagraphComments(Pair(currentChapterDetail.id, paragraphComments))
        } else {
            fragment.viewModel().loadParagraphComments(currentChapterDetail.id)
        }
        // During auto paging each chapter load adds one to pageCounter before progress is updated.
        if (fragment.isAutoPaging) {
            fragment.pageCounter++
            fragment.updateProgress()
        }
    }

    override fun onPageProgress(position: Int, total: Int, chapterId: Int) {
        // Only sets the scrolling flag; this method never clears it.
        if (!fragment.isScrolling) {
            fragment.isScrolling = true
        }
        // Runs only while hasSeekStarted is false. On a middle page the chapter is set; on the
        // first (0) or last (total - 1) page it is not. Either way the flag is then set.
        if (!fragment.hasSeekStarted) {
            if (position != 0 && position != total - 1) {
                fragment.setCurrentChapter(chapterId)
            }
            fragment.hasSeekStarted = true
        }
        val seekBar = fragment.binding.readerSettingView.progressSeekBar
        // The bar runs from 0 to total - 1; with total 10, max is 9 and position 9 fills it.
        seekBar.max = total - 1
        seekBar.progress = position
        fragment.currentPage = position
        if (fragment.isAutoPaging) {
            fragment.updateProgress()
        }
    }

    override fun showTextMenu(
        text: String,
        x: Float,
        y: Float,
        width: Int,
        isLeft: Boolean,
        isRight: Boolean
    ) {
        // The text is stored on the fragment before the menu is shown.
        fragment.selectedText = text
        fragment.binding.readerPageView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (isLeft) {
            // Above 150 dp the menu is placed 72 dp above the touch point and true is passed;
            // otherwise it goes 36 dp below and false is passed. Example at density 2: y = 400 px
            // is above 300 px, so the menu goes at 400 - 144 = 256 px.
            if (y > DensityUtils.dpToPx(150f)) {
                fragment.showTextMenuAt(true, x, y - DensityUtils.dpToPx(72f), isRight)
            } else {
                fragment.showTextMenuAt(false, x, y + DensityUtils.dpToPx(36f), isRight)
            }
        } else {
            // Uses the same placement as the left case, but passes the width and text in place of
            // isRight.
            if (y > DensityUtils.dpToPx(150f)) {
                val adjustedY = y - DensityUtils.dpToPx(72f)
                fragment.showTextMenuWithText(true, x, adjustedY, width, text)
            } else {
                val adjustedY = y + DensityUtils.dpToPx(36f)
                fragment.showTextMenuWithText(false, x, adjustedY, width, text)
            }
        }
    }

    override fun setFontSize(fontSize: Int) {
        // fontSize is in pixels. Both sizes are converted to sp and cut to whole numbers, so a new
        // size that gives the same whole sp returns early and nothing is saved or sent.
        val size = DensityUtils.pxToSp(fontSize).toInt()
        val config = fragment.readerState.config
        if (DensityUtils.pxToSp(config.primaryFontSize).toInt() == size) return
        // The config keeps the pixel value. It is saved before changes are dispatched, and the
        // analytics property records the whole sp value as text.
        config.primaryFontSize = fontSize
        OptionLoader.save(fragment.requireContext(), config)
        config.dispatchChanges()
        SensorsAnalytics.setProperty("font_size", size.toString())
    }

    /** A comment was posted on [paragraph] of chapter [chapterId]: its badge counts one more. */
    fun onCommentSend(chapterId: Int, paragraph: Int) {
        val viewModel = fragment.viewModel()
        // A chapter without a cache entry gets a new empty map, stored right away. So the first
        // comment on paragraph 3 stores "3" -> 1; the key is the paragraph number as text.
        val counts = viewModel.paragraphCommentCache[chapterId] ?: mutableMapOf<String, Int>().also {
            viewModel.paragraphCommentCache.put(chapterId, it)
        }
        val key = paragraph.toString()
        counts[key] = (counts[key] ?: 0) + 1
        // The chapter id is emitted only after the count has changed.
        viewModel.commentSubject.onNext(chapterId)
    }

    override fun unlockChapter() {
        // Uses the same fifth component as onNextChapter, and returns when it is null.
        val chapter = fragment.viewModel().currentChapter().component5() ?: return
        // A chapter whose vip is 1 is not requested while the user id is 0.
        if (chapter.vip == 1 && AppComponents.getUserId() == 0) return
        fragment.viewModel().requestUnlock(chapter.id, 1)
    }
}
