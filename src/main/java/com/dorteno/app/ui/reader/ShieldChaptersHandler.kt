package com.dorteno.app.ui.reader

class ShieldChaptersHandler(private val fragment: ReaderFragment) : (List<Int>) -> Unit {
  override fun invoke(indices: List<Int>) {
    // If the current chapter is in the shielded list, it is fetched again
    val currentChapterIndex = fragment.binding!!.readerPageView.currentChapter?.chapterIndex
    if (currentChapterIndex != null && indices.contains(currentChapterIndex)) {
      fragment.setSubscribeLoading(true)
      // pendingChapterId is set before the request because the subscribe result handler reads it.
      fragment.pendingChapterId = fragment.viewModel().currentChapter().id
      fragment.viewModel().getCurrentChapter(fragment.pendingChapterId, 0L, false)
    }

    // Update the shielded state of the previous and next chapters
    val prevChapterIndex = fragment.binding!!.readerPageView.previousChapter?.chapterIndex
    if (prevChapterIndex != null && indices.contains(prevChapterIndex)) {
      // -1 marks the previous neighbour and 1 the next one.
      fragment.viewModel().updateShieldedChapter(prevChapterIndex, -1)
    }

    val nextChapterIndex = fragment.binding!!.readerPageView.nextChapter?.chapterIndex
    if (nextChapterIndex != null && indices.contains(nextChapterIndex)) {
      fragment.viewModel().updateShieldedChapter(nextChapterIndex, 1)
    }
  }
}
