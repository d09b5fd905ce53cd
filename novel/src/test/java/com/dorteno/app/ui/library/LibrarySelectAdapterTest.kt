/*
 * Checks that LibrarySelectAdapter.moveItem moves one book from one index to another and shifts
 * the books in between by one place, in either direction, and that a move to the same index
 * changes nothing.
 */
package com.dorteno.app.ui.library

import android.app.Application
import app.model.BookInfo
import app.model.ExtendBookShelf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibrarySelectAdapterTest {

    /**
     * Only id varies between books, feeding the title, a string field and the bookId the
     * assertions read, while every other field is zero, empty or false.
     */
    private fun book(id: Int) = ExtendBookShelf(
        BookInfo(
            0, 0, 0L, 10, 0, "", 0, null, "Book $id", "", "$id", id, "", 0, "", "", 0f, 0f, 0, 0L,
            false, "", false, "0", 0
        ),
        0, 0, 0, "", 0L, false, false, 0L
    )

    @Test
    fun draggingABookShiftsTheBooksBetweenByOneEitherWay() {
        val adapter = LibrarySelectAdapter()
        adapter.setList((1..5).map(::book))

        // Book 1 leaves index 0, books 2 to 4 move up one, and book 1 lands at index 3.
        adapter.moveItem(0, 3)
        assertEquals(listOf(2, 3, 4, 1, 5), adapter.data.map { it.bookInfo.bookId })

        // Book 5 leaves index 4 for index 1, and books 3, 4 and 1 each move down one.
        adapter.moveItem(4, 1)
        assertEquals(listOf(2, 5, 3, 4, 1), adapter.data.map { it.bookInfo.bookId })

        adapter.moveItem(2, 2)
        assertEquals(listOf(2, 5, 3, 4, 1), adapter.data.map { it.bookInfo.bookId })
    }
}
