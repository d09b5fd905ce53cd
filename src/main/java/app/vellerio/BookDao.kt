/*
 * Room data access for cached book rows: it reads one book by bookId and writes books through an
 * insertion adapter inside a transaction. The constructor creates statement objects bound to the
 * same database and keeps some of them in fields. updateBooks merges a fetched list into the cache
 * by calling getBook and saveBook for each book. New books are stored with the current time in
 * seconds, and changed books keep the cached chapterLatestUpdate and can have bookUpdateState
 * recomputed. getBook maps every column of the first matching row into a Book, including an
 * optional cover.
 */
package app.vellerio

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import nb.Book
import nb.BookCover
import com.elritix.data.database.AppDatabase_Impl
// The book statements are held, under their numbers 0 to 4, by the shelf query class.
import app.vellerio.BookShelfQuery as BookStatement

class BookDao(val database: AppDatabase_Impl) : AdConfigDao() {
    /**
     * Performs the row insert for saveBook.
     */
    val insertionAdapter: androidx.work.impl.model.b_2
    val firstStatement: BookStatement
    val secondStatement: BookStatement
    val thirdStatement: BookStatement

    init {
        insertionAdapter = androidx.work.impl.model.b_2(database, 11)
        androidx.work.impl.model.AppSharedStatement(database, 29)
        BookStatement(database, 0)
        firstStatement = BookStatement(database, 1)
        secondStatement = BookStatement(database, 2)
        thirdStatement = BookStatement(database, 3)
        BookStatement(database, 4)
    }

    // Deletes one book row by bookId.
    val deleteStatement = androidx.work.impl.model.AppSharedStatement(database, 29)

    /**
     * Returns the same instance passed to the constructor.
     */
    val db: AppDatabase_Impl
        get() = database

    companion object {
        /**
         * Each book costs one query and, when written, one separate transaction; the list is not
         * saved as a single batch, so a failure midway leaves earlier books already saved. An
         * existing book whose chapterUpdateTime is unchanged is not written at all.
         */
        @JvmStatic
        fun updateBooks(dao: BookDao, books: ArrayList<Book>, bookUpdate: Boolean) {
            books.forEach {
                val cacheBook = dao.getBook(it.bookId)
                if (cacheBook == null) {
                    // bookUpdateTime is stored in whole seconds, e.g. a clock of 12,345,678 ms
                    // stores 12,345.
                    dao.saveBook(it.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                } else {
                    // Only a different chapterUpdateTime causes a write; if the timestamps match,
                    // other changed fields in the fetched book are not saved.
                    if (cacheBook.chapterUpdateTime != it.chapterUpdateTime) {
                        if (bookUpdate) {
                            // Reads as (newer and lastChapterId changed) or already flagged.
                            // Example with cached time 100, lastChapterId 7, state false: fetched
                            // 120 with id 8 gives true; 120 with id 7 gives false; 90 with id 8
                            // gives false. A cached true always stays true.
                            val bookUpdateState = if (it.chapterUpdateTime > cacheBook.chapterUpdateTime && it.lastChapterId != cacheBook.lastChapterId || cacheBook.bookUpdateState) {
                                true
                            } else {
                                false
                            }
                            // The cached chapterLatestUpdate replaces the fetched value, so a
                            // refresh never changes it.
                            dao.saveBook(
                                it.copy(
                                    bookUpdateTime = System.currentTimeMillis() / 1000,
                                    chapterLatestUpdate = cacheBook.chapterLatestUpdate,
                                    bookUpdateState = bookUpdateState
                                )
                            )
                        } else {
                            // Here bookUpdateState comes from the fetched book, not from the
                            // cache, so a cached true flag can be lost.
                            dao.saveBook(
                                it.copy(
                                    bookUpdateTime = System.currentTimeMillis() / 1000,
                                    chapterLatestUpdate = cacheBook.chapterLatestUpdate
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getBook(bookId: Int): Book? {
        // The query comes from Room's shared pool and must be released after use, which the
        // finally block does.
        val statement = RoomSQLiteQuery.acquire("select * from book where bookId=?", 1)
        statement.bindLong(1, bookId.toLong())
        val db: androidx.room.RoomDatabase = database
        // Room throws if this blocking read runs inside a coroutine transaction from a thread
        // other than that transaction's own.
        db.assertNotSuspendingTransaction()
        // No cursor copy is made and no cancellation signal is passed, so the query runs to
        // completion on the calling thread.
        val cursor: Cursor = androidx.room.util.query(db, statement, false, null)
        var book: Book?
        try {
            // Each lookup throws IllegalArgumentException when its column is missing, so a table
            // without any of these columns fails before a row is read.
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val chapterCountIndex = getColumnIndexOrThrow(cursor, "chapterCount")
            val authorNameIndex = getColumnIndexOrThrow(cursor, "authorName")
            val authorIdIndex = getColumnIndexOrThrow(cursor, "authorId")
            val captionIndex = getColumnIndexOrThrow(cursor, "caption")
            val shortCaptionIndex = getColumnIndexOrThrow(cursor, "shortCaption")
            val categoryIndex = getColumnIndexOrThrow(cursor, "category")
            val subcategoryIndex = getColumnIndexOrThrow(cursor, "subcategory")
            val lastChapterIdIndex = getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = getColumnIndexOrThrow(cursor, "chapterUpdateTime")
            val voteNumberIndex = getColumnIndexOrThrow(cursor, "voteNumber")
            val readNumberIndex = getColumnIndexOrThrow(cursor, "readNumber")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val labelIndex = getColumnIndexOrThrow(cursor, "label")
            val tagsIndex = getColumnIndexOrThrow(cursor, "tags")
            val wordCountIndex = getColumnIndexOrThrow(cursor, "wordCount")
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val entireSubscribeIndex = getColumnIndexOrThrow(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = getColumnIndexOrThrow(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = getColumnIndexOrThrow(cursor, "chapterLatestUpdate")
            val evaluationIndex = getColumnIndexOrThrow(cursor, "evaluation")
            val bookUpdateStateIndex = getColumnIndexOrThrow(cursor, "bookUpdateState")
            val scoreIndex = getColumnIndexOrThrow(cursor, "score")
            val bookTagIndex = getColumnIndexOrThrow(cursor, "bookTag")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val copyrightIndex = getColumnIndexOrThrow(cursor, "copyright")
            val isOriginalIndex = getColumnIndexOrThrow(cursor, "isOriginal")
            val ageClassIndex = getColumnIndexOrThrow(cursor, "ageClass")
            val authorHomeLinkIndex = getColumnIndexOrThrow(cursor, "authorHomeLink")
            val totalPvIndex = getColumnIndexOrThrow(cursor, "totalPv")
            val vipBookLabelIndex = getColumnIndexOrThrow(cursor, "vipBookLabel")
            val bookVipIndex = getColumnIndexOrThrow(cursor, "bookVip")
            val isVipPreemptIndex = getColumnIndexOrThrow(cursor, "isVipPreempt")
            val isShortStoryIndex = getColumnIndexOrThrow(cursor, "isShortStory")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = getColumnIndexOrThrow(cursor, "horz")
            // Stays null when no row matches; updateBooks takes null to mean a book that is not
            // yet cached.
            book = null
            // Only the first row is mapped; any further matches are ignored.
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(bookIdIndex)
                val name = cursor.getString(nameIndex)
                val chapterCount = cursor.getInt(chapterCountIndex)
                val authorName = cursor.getString(authorNameIndex)
                val authorId = cursor.getInt(authorIdIndex)
                val caption = cursor.getString(captionIndex)
                val shortCaption = cursor.getString(shortCaptionIndex)
                val category = cursor.getString(categoryIndex)
                val subcategory = cursor.getString(subcategoryIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex)
                val voteNumber = cursor.getInt(voteNumberIndex)
                val readNumber = cursor.getInt(readNumberIndex)
                val status = cursor.getInt(statusIndex)
                val label = cursor.getString(labelIndex)
                val tags = cursor.getString(tagsIndex)
                val wordCount = cursor.getInt(wordCountIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                // Booleans are stored as integers, and any non-zero value reads as true, e.g. 2
                // gives true.
                val entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0
                val bookUpdateTime = cursor.getLong(bookUpdateTimeIndex)
                val chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex)
                val evaluation = cursor.getString(evaluationIndex)
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val score = cursor.getFloat(scoreIndex)
                val bookTag = cursor.getString(bookTagIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val copyright = cursor.getString(copyrightIndex)
                val isOriginal = cursor.getInt(isOriginalIndex)
                val ageClass = cursor.getString(ageClassIndex)
                val authorHomeLink = cursor.getString(authorHomeLinkIndex)
                val totalPv = cursor.getString(totalPvIndex)
                val vipBookLabel = cursor.getInt(vipBookLabelIndex)
                val bookVip = cursor.getInt(bookVipIndex)
                val isVipPreempt = cursor.getInt(isVipPreemptIndex)
                val isShortStory = cursor.getInt(isShortStoryIndex) != 0
                // The cover is only built when at least one of its columns is set
                val cover: BookCover?
                if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    cover = null
                } else {
                    // Example: vert "v.jpg" with horz NULL gives BookCover("v.jpg", null), while a
                    // stored empty string stays an empty string, not null.
                    val vert = if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex)
                    val horz = if (!cursor.isNull(horzIndex)) cursor.getString(horzIndex) else null
                    cover = BookCover(vert, horz)
                }
                // Arguments are positional, so their order must match Book's constructor; cover
                // goes sixth, right after authorId, not where its columns were read.
                book = Book(
                    id, name, chapterCount, authorName, authorId, cover, caption, shortCaption, category,
                    subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber,
                    status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime,
                    chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright,
                    isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt,
                    isShortStory
                )
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the pooled
            // statement is returned on every path.
            cursor.close()
            statement.release()
        }
        return book
    }

    override fun saveBook(bookEntity: Book) {
        val db: androidx.room.RoomDatabase = database
        db.assertNotSuspendingTransaction()
        // Each save is its own transaction; if insert throws, endTransaction runs without the
        // success mark and the write is rolled back.
        db.beginTransaction()
        try {
            // updateBooks also passes books that already have a cached row, so the adapter's
            // conflict handling decides whether they replace it.
            insertionAdapter.insert(bookEntity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
