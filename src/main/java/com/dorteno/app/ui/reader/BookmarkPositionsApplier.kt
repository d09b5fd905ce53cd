package com.dorteno.app.ui.reader

/** Applies bookmark positions to the current chapter and redraws the page view. */
internal class BookmarkPositionsApplier(
  private val fragment: ReaderFragment
) : (List<Int>) -> Unit {
  override fun invoke(positions: List<Int>) {
    fragment.binding.readerPageView.currentChapter
      ?.bookmarkPosition?.run {
        // Cleared first, so new positions replace the old ones instead of adding to them.
        clear()
        addAll(positions)
      }
    fragment.binding.readerPageView.refreshPage()
  }
}
