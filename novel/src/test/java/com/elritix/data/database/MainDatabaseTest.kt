/*
 * Builds an in-memory AppDatabase before each test and closes it afterwards, with main-thread
 * queries allowed so the DAOs can be called directly. One test stores a shelf row for user 7 and
 * reads it back through the shelf DAO. It then inserts a reading record into library and runs
 * BookShelfItemsQuery over extend_book_shelf to show that the two are joined. The other test feeds
 * books through BookDao.updateBooks and checks when a cached row is replaced, which fields survive
 * and how bookUpdateState ends up.
 */
package com.elritix.data.database

import android.app.Application
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import app.vellerio.BookShelfItemsQuery
import app.vellerio.BookDao
import nb.Book
import nb.BookCover
import nb.BookInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The main database, opened in memory through Room with its schema (t_2 selector 0) and DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainDatabaseTest {
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = database.close()

    /**
     * Every book has id 1, and only the name and the three chapter fields change, so each
     * updateBooks call differs from the cached row only where the merge looks.
     */
    private fun book(name: String, chapterUpdateTime: Long, lastChapterId: Int, chapterLatestUpdate: Long) = Book(
        1, name, 10, "author", 2, BookCover("v.png", null), "caption", "short", "cat", "sub", lastChapterId,
        "last", chapterUpdateTime, 0, 0, 1, "", "", 1000, 3, false, 0L, chapterLatestUpdate, "", false, 4.5f, "",
        0L, "", 0, "", "", "0", 0, 0, 0, false
    )

    /**
     * joinToString uses its default ", " separator, so the list comes out as `userId`,
     * `sectionId`, … ready for the SELECT below.
     */
    private companion object {
        // The 33 columns BookShelfDataRepository selects from the view, in BookShelfItemsQuery's order.
        val SHELF_COLUMNS = listOf(
            "userId", "sectionId", "bookStatus", "bookUpdate", "bookChapters", "lastChapterId", "lastChapterTitle",
            "isGive", "bookId", "bookName", "subClassName", "badgeText", "badgeColor", "tId", "folderName",
            "orderFile", "order", "top", "createTime", "bookUpdateState", "bookChecked", "totalPv", "sourceTotalPv",
            "vert", "horz", "chapterId", "chapterPosition", "indexPosition", "chapterTitle", "readTime", "favorite",
            "autoSubscribe", "favTime"
        ).joinToString { "`$it`" }
    }

    @Test
    fun shelfRowIsSavedAndReadBackForItsUserOnly() {
        val dao = database.getBookShelfDao()
        dao.insert(BookInfo(userId = 7, bookId = 42, bookName = "Shelved", tId = "42", cover = BookCover("v.png", "h.png"), orderFile = 3f))
        val row = dao.checkBook(7, "42")!!
        assertEquals("Shelved", row.bookName)
        assertEquals(BookCover("v.png", "h.png"), row.cover)
        // The expected 3f is the orderFile of the only row stored for user 7.
        assertEquals(3f, dao.getOrModifyMaxOrderFile(7))
        assertEquals(listOf(42), dao.getBookShelf(7).map { it.bookId })
        // The same book under user 8 gives null, so a row is found by user as well as by book.
        assertNull(dao.checkBook(8, "42"))

        // The shelf repository reads the row joined with the user's reading record (extend_book_shelf).
        database.openHelper.writableDatabase.execSQL(
            "insert into library (bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid) values (?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any>(42, 5, 120, 3, "Chapter 3", 900L, 1, 0, 800L, 0, 7)
        )
        // One bound argument, the userId; the inner select keeps rows with bookId above 0, ordered
        // by top first and then by descending orderFile.
        val query = RoomSQLiteQuery.acquire("SELECT $SHELF_COLUMNS FROM (select * from extend_book_shelf where userId=? and bookId>0 order by top desc,`orderFile` desc)", 1)
        query.bindLong(1, 7)
        val items = BookShelfItemsQuery(database.extendBookShelfDao(), query, 1).call()
        // Each item pairs the shelf row's bookInfo with the chapterTitle of the library row for
        // user 7 and book 42.
        assertEquals(listOf("Shelved" to "Chapter 3"), items.map { it.bookInfo.bookName to it.chapterTitle })
        assertEquals(900L, items[0].readTime)
        // favorite was stored as the integer 1 and reads back as true.
        assertTrue(items[0].favorite)
    }

    @Test
    fun fetchedBooksMergeIntoTheCacheOnlyWhenTheirChaptersChanged() {
        val dao = database.getBookDao()
        assertNull(dao.getBook(1))
        BookDao.updateBooks(dao, arrayListOf(book("First", 100, 7, 50)), true)
        assertEquals("First", dao.getBook(1)!!.name)
        // Same chapter time: the cached row stays as it was.
        BookDao.updateBooks(dao, arrayListOf(book("Renamed", 100, 7, 0)), true)
        // The name changed, but chapterUpdateTime 100 matches the cached row, so the rename is not
        // stored.
        assertEquals("First", dao.getBook(1)!!.name)
        // Newer chapters with another last chapter: rewritten, flagged, the cached latest update kept.
        BookDao.updateBooks(dao, arrayListOf(book("Updated", 120, 8, 0)), true)
        val updated = dao.getBook(1)!!
        assertEquals("Updated", updated.name)
        // The fetched book carries chapterLatestUpdate 0, yet the cached 50 survives the rewrite.
        assertEquals(50L, updated.chapterLatestUpdate)
        assertTrue(updated.bookUpdateState)
        assertEquals(BookCover("v.png", null), updated.cover)
        // Without the update flag a change is stored with the fetched flag (cleared here).
        BookDao.updateBooks(dao, arrayListOf(book("Quiet", 130, 9, 0)), false)
        // With false passed, bookUpdateState ends false even though the chapters changed.
        assertFalse(dao.getBook(1)!!.bookUpdateState)
        assertEquals(50L, dao.getBook(1)!!.chapterLatestUpdate)
    }
}
