/*
 * Checks both ways HistoryDiffCallback can be fed: ReadLogItem lists set through its oldList and
 * newList properties, and ExtendBookShelf lists passed to its constructor. The test expects read
 * logs of the same book to be the same item, to differ in content when the chapter moves, and
 * never to carry a payload. It expects shelf rows of type 0 to report an index change as payload 2
 * and a checked change as payload 3, while a type 5 row whose index changes stays equal with no
 * payload.
 */
package com.dorteno.app.ui.history

import app.model.BookInfo
import app.model.ExtendBookShelf
import app.model.ReadLogItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryDiffCallbackTest {

    /**
     * Only the book and chapter ids vary, so any difference in content can come only from those
     * two.
     */
    private fun log(bookId: Int, chapterId: Int) =
        ReadLogItem(bookId, "Book $bookId", chapterId, "Chapter", 1, 0, 100L, "")

    /**
     * Only the type, key, chapter id, index and checked flag vary; every other field is fixed, so
     * a payload can only follow from these.
     */
    private fun shelf(type: Int, key: String, chapterId: Int, index: Int, checked: Boolean) = ExtendBookShelf(
        BookInfo(
            0, 0, 0L, 10, 0, "", 0, null, "Book", "", key, type, "", 0, "", "", 0f, 0f, 0, 0L,
            false, "", checked, "0", 0
        ),
        chapterId, 0, index, "", 0L, false, false, 0L
    )

    @Test
    fun readLogsMatchByBookAndShelfRowsReportProgressThenCheckedChanges() {
        val logs = HistoryDiffCallback().apply {
            oldList = listOf(log(1, 10), log(2, 20))
            newList = listOf(log(1, 11), log(2, 20))
        }
        assertTrue(logs.areItemsTheSame(0, 0))
        assertFalse(logs.areContentsTheSame(0, 0))
        assertTrue(logs.areContentsTheSame(1, 1))
        // Read logs give no payload even though row 0's content differs.
        assertNull(logs.getChangePayload(0, 0))

        val folders = HistoryDiffCallback(
            listOf(shelf(0, "7", 3, 4, false), shelf(0, "8", 3, 4, false), shelf(5, "5", 3, 4, false)),
            listOf(shelf(0, "7", 3, 6, false), shelf(0, "8", 3, 4, true), shelf(5, "5", 3, 6, false))
        )
        assertTrue(folders.areItemsTheSame(0, 0))
        assertFalse(folders.areContentsTheSame(0, 0))
        // Row 0 changes only its index (4 to 6) and gives 2; row 1 keeps index 4 and flips only
        // its checked flag, giving 3.
        assertEquals(2, folders.getChangePayload(0, 0))
        assertEquals(3, folders.getChangePayload(1, 1))
        // Progress only counts for folders (type 0); a book's progress change alone is no payload.
        assertTrue(folders.areContentsTheSame(2, 2))
        assertNull(folders.getChangePayload(2, 2))
    }
}
