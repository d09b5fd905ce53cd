package com.dorteno.app.ui.reader

import com.dorteno.app.ui.reader.drawable.ChapterUnlockDrawable
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.ContentItem
import group.deny.app.reader.PageBitmapCallback

/**
 * Core page-rendering handler for the reader. Invoked every time a chapter is laid out and ready
 * to be displayed. Hands the chapter to the page view as the previous (-1), current (0) or next (1)
 * chapter. Also prepares the unlock drawable and fires the
 * [SensorsAnalytics.trackViewChapterLocked] analytics event when a locked chapter is shown.
 */
class ChapterReadyHandler(
  private val fragment: ReaderFragment
) : (ContentItem) -> Unit {
  override fun invoke(content: ContentItem) {
    val layout = fragment.layout()
    val item = content.chapterItem
    // Laid out first, because the page view and the unlock drawable use the laid-out item.
    item.layoutContent(layout)

    // prepare background drawable for chapter unlock
    val unlockItem = content.unlockItem
    if (unlockItem != null) {
      val drawable = with(unlockItem) {
        ChapterUnlockDrawable(
          fragment.requireContext(),
          fragment.layout(),
          cornerRadius,
          discountText,
          paddingStart,
          paddingTop,
          paddingEnd,
          paddingBottom,
          marginStart,
          marginEnd,
          isBold
        )
      }
      unlockItem.backgroundDrawable = drawable
      // The locked-chapter event fires only when the chapter is flipped and the unlock item is
      // bold. The last argument is true when the current price differs from the list price.
      if (item.isFlipped && unlockItem.isBold) {
        SensorsAnalytics.trackViewChapterLocked(
          fragment.bookId().toString(),
          content.chapterId.toString(),
          fragment.viewModel().currentChapter?.chapterCode ?: 0,
          fragment.viewModel().isFirstLocked(content.chapterId),
          unlockItem.paddingEnd,
          unlockItem.paddingEnd != unlockItem.paddingStart
        )
      }
    }
    fragment.mStateHelper.showContent()

    val scrollY = content.position
    // Marked ready before the page view receives the chapter.
    fragment.ready = true

    // handle page navigation
    val readerPageView = fragment.binding.readerPageView
    // Directions other than -1, 0 and 1 leave the page view's chapters untouched.
    when (content.direction) {
      // previous chapter
      -1 -> {
        readerPageView.previousChapter = item
        item.setProgressAlpha(readerPageView.battery.toInt(), readerPageView.layout)
        // Only a previous chapter that shows a cover gets a page callback, with index 0.
        if (item.showCover) {
          item.pageListener = PageBitmapCallback(readerPageView, 0)
        }
        if (content.autoFlip) {
          // The cache is cleared before rendering so the page is drawn from the new previous
          // chapter.
          readerPageView.pageCache.evictAll()
          readerPageView.refreshPage()
        }
      }

      // current chapter
      0 -> {
        fragment.currentPage = 0
        readerPageView.setChapter(item, unlockItem, scrollY.toLong())
        // show the cover view first
        if (item.showCover && scrollY == 0 && fragment.pendingFirstLoad) {
          // specific for the first load
          fragment.pendingFirstLoad = false
          // -1 is used only once, on the first load, at the top of a chapter that shows a cover.
          readerPageView.setChapter(item, unlockItem, -1L)
        } else {
          readerPageView.setChapter(item, unlockItem, scrollY.toLong())
        }
        fragment.isChapterLoading = false

        // The read timer restarts each time a chapter becomes current.
        fragment.startReadTimer(fragment.readPeriod)
      }

      // next chapter
      1 -> {
        readerPageView.nextChapter = item
        item.setProgressAlpha(readerPageView.battery.toInt(), readerPageView.layout)
        if (content.autoFlip) {
          readerPageView.pageCache.evictAll()
          readerPageView.refreshPage()
        }
      }
    }
    // Loading is cleared for every direction, including unknown ones.
    fragment.setLoading(false)
  }
}
