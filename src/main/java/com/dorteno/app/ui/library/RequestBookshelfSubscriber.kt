/*
 * Rebuilds the library shelf from a fresh response, resetting view model state, flagging a size
 * over 100, then filtering, sorting and emitting entries on bookshelfSubject.
 */
package com.dorteno.app.ui.library

import androidx.viewpager2.widget.ShelfSortComparator
import group.deny.app.util.AppUtils
import app.model.ExtendBookShelf

class RequestBookshelfSubscriber(private val viewModel: LibraryViewModel) :
    (List<ExtendBookShelf>) -> Unit {
    override fun invoke(p1: List<ExtendBookShelf>) {
        viewModel.cache.clear()
        viewModel.items.clear()
        viewModel.selectedIds.clear()
        // Counts only positive bookIds: 101 such entries emit true, exactly 100 emit false.
        val overflow = p1.filter { it.book.bookId > 0 }.size > 100
        viewModel.errorSubject.onNext(overflow)
        p1.filter { it.book.bookId > 0 && it.book.groupName.isEmpty() }
            .let {
                // On pageIndex 1, keep only books updated today; updateTime is multiplied by 1000
                // before the check.
                if (viewModel.pageIndex == 1) {
                    it.filter { shelf -> AppUtils.isToday(shelf.book.updateTime * 1000L) }
                } else it
            }
            .let { iterable ->
                when (viewModel.pageSize) {
                    // pageSize 11 or 12 selects comparator mode 1 or 2; any other value keeps the
                    // input order.
                    11 -> iterable.sortedWith(ShelfSortComparator(1))
                    12 -> iterable.sortedWith(ShelfSortComparator(2))
                    else -> iterable
                }
            }
            .let {
                viewModel.items.addAll(it)
                // Until hasLoaded is set, unmatched download placeholders go first, and matching
                // ones are removed from downloadItems for good.
                if (viewModel.downloadItems.isNotEmpty() && !viewModel.hasLoaded) {
                    val array = arrayListOf<ExtendBookShelf>()
                    viewModel.downloadItems.removeAll(viewModel.downloadItems.filter { item ->
                        it.any { v ->
                            v.book.key == item.book.key
                        }
                    })
                    array.addAll(viewModel.downloadItems)
                    array.addAll(it)
                    viewModel.bookshelfSubject.onNext(array)
                } else {
                    viewModel.bookshelfSubject.onNext(it)
                }
            }
    }
}
