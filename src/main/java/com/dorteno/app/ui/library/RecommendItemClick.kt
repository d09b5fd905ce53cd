/*
 * Handles a tap on a recommended book in the library. It stores pager info for the tapped book and
 * its recommend group on the fragment and in WeakRefRegistry, then opens book detail and tracks
 * the click.
 */
package com.dorteno.app.ui.library

import com.dorteno.app.ui.bookdetail.WeakRefRegistry
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.model.RecommendBook
import app.nav.AppUtils

internal class RecommendItemClick(
  private val owner: LibraryFragment,
  private val index: Int,
) : Function2<Book, Recommend, Unit> {

  override fun invoke(book: Book, recommend: Recommend) {
    // Every book in the group becomes a RecommendBook in list order, and a null cover gives an
    // empty vertical cover string.
    owner.libraryInfo =
      BookDetailViewPagerInfo(
        currentBookId = book.id.toString(),
        recommendBooks =
          recommend.books.map { innerBook ->
            RecommendBook(
              coverVert = innerBook.cover?.vert ?: "",
              bookId = innerBook.id,
            )
          },
      )
    // The key is the recommend id as a string, so id 42 gives the key "42".
    WeakRefRegistry.register(
      id = recommend.id.toString(),
      value = owner.libraryInfo,
    )
    AppUtils.startBookDetail(
      recommendId = recommend.id,
      mode = 0,
      context = owner.requireContext(),
      object_id = book.id.toString(),
      from = "library",
    )
    // The item's index fills both index arguments.
    SensorsAnalytics.trackItemClickBasic(
      index,
      index,
      recommend.id.toString(),
      "library",
      book.id.toString(),
    )
  }
}
