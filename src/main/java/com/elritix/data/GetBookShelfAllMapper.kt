package com.elritix.data

import io.reactivex.functions.Function
import app.model.BookInfo
import app.model.ExtendBookShelf
import com.elritix.domain.model.Image
import nb.BookShelfItem

/**
 * The library's entries from the shelf rows joined with their reading records. A row with a book
 * id is that book (its type is the id); a row without one is a folder (type 0).
 */
internal object GetBookShelfAllMapper : Function<List<BookShelfItem>, List<ExtendBookShelf>> {
    override fun apply(rows: List<BookShelfItem>): List<ExtendBookShelf> = rows.map { row ->
        val book = row.bookInfo
        ExtendBookShelf(
            BookInfo(
                book.sectionId, book.bookStatus, book.bookUpdate, book.bookChapters, book.lastChapterId,
                book.lastChapterTitle, book.isGive, book.cover?.let { Image(it.vert.orEmpty(), it.horz.orEmpty()) },
                book.bookName, book.subClassName, book.bookId.toString(), if (book.bookId > 0) book.bookId else 0,
                book.badgeText, 0, book.badgeColor, book.folderName, book.orderFile, book.order, book.top,
                book.createTime, book.updateState, book.subClassName, book.checked != 0, book.totalPv,
                book.sourceTotalPv
            ),
            row.chapterId, row.chapterPosition, row.indexPosition, row.chapterTitle.orEmpty(), row.readTime,
            row.favorite, row.autoSubscribe, row.favTime
        )
    }
}
