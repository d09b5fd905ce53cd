package androidx.viewpager2.widget

import app.model.ExtendBookShelf

/**
 * Orders library entries for the shelf's sort choice: kind 1 most recently read first, kind 2
 * most recently updated first.
 */
class ShelfSortComparator(private val kind: Int) : Comparator<ExtendBookShelf> {
    override fun compare(a: ExtendBookShelf, b: ExtendBookShelf): Int = when (kind) {
        1 -> b.readTime.compareTo(a.readTime)
        else -> b.bookInfo.updateTime.compareTo(a.bookInfo.updateTime)
    }
}
