package com.dorteno.app.ui.reader

import app.bridge.AppBridge
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState3
import app.result.SuccessState
import app.theme.ThemeDark
import dmw.comicworld.app.R
import app.model.ChapterItem

/**
 * Handles chapter catalog (drawer list) loading state. On success fills the catalog adapter, shows
 * the chapter count and scrolls the catalog to the current chapter.
 */
class CatalogStateHandler(
  private val fragment: ReaderFragment
) : (ComponentResource<List<ChapterItem>>) -> Unit {
  override fun invoke(catalog: ComponentResource<List<ChapterItem>>) {
    when (catalog.state) {
      LoadingState3 -> fragment.mBookIndexStateHelper.showLoading()
      SuccessState -> {
        // stop swipe refresh if it was refreshing
        fragment.binding.readerCatalogRefresh.isRefreshing = false

        // A pending open request wins. The flag is reset so the reader opens once, and the catalog
        // is not filled.
        if (fragment.openOnCatalogLoad) {
          fragment.openOnCatalogLoad = false
          AppBridge.openReader(fragment.requireContext(), fragment.bookId())
          return
        }

        val chapters = catalog.data
        // Null and empty data both show the empty state, and chapterListLoaded stays unchanged.
        if (chapters.isNullOrEmpty()) {
          fragment.mBookIndexStateHelper.showEmpty()
        } else {
          fragment.mBookIndexStateHelper.showContent()
          // update catalog theme
          val showSelectedBackground = fragment.layout().option.theme.isBookFeed()
          val isDarkTheme = fragment.layout().option.theme is ThemeDark
          // Theme flags are set before notifyDataSetChanged so the rebound rows use them.
          fragment.mAdapter.showSelectedBackground = showSelectedBackground
          fragment.mAdapter.isDarkTheme = isDarkTheme
          with(fragment.mAdapter) {
            this.chapters.clear()
            this.chapters.addAll(chapters)
            notifyDataSetChanged()
          }
          fragment.binding.chaptersTotalDes.text = String.format(
            fragment.getString(R.string.reader_catalog_chapters_total_des),
            chapters.size.toString()
          )

          // scroll to current chapter
          val index = fragment.indexOfChapter(fragment.viewModel().currentChapter().id)
          fragment.binding.readerCatalog.setSelection(index)
          // Set only after a non-empty catalog has been shown and scrolled.
          fragment.chapterListLoaded = true
        }
      }
      is ComponentError -> {
        // stop swipe refresh → show error state on drawer list
        fragment.binding.readerCatalogRefresh.isRefreshing = false
        fragment.mBookIndexStateHelper.showError()
      }
      else -> {}
    }
  }
}
