/*
 * Brings a user's stored shelf rows in line with the shelf list given to the constructor, inside
 * one Room transaction. Before the transaction it reads the local books absent from that list and
 * seeds two order counters. Inside the transaction it loads the user's shelf rows and passes rows
 * missing from the list to DAO updates. It then renumbers the absent local books and walks the
 * list backwards, updating or inserting book rows and folder rows. Books that count as updated
 * also trigger a statement on the bookmark DAO, and the Boolean result tells whether absent local
 * books were found.
 */
package com.elritix.data.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import app.vellerio.BookDao
import entity.BookCover
import entity.BookInfo

/**
 * couldShelf is the shelf state the stored rows are matched against: entries with a positive
 * bookId are books, and the others are folders keyed by tId.
 */
class UpdateBookShelfInfo(
    private val provider: LocalProvider,
    private val userId: Int,
    private val couldShelf: List<BookInfo>
) : (List<BookInfo>) -> Boolean {
    /**
     * Returns true when some local book had a bookId absent from couldShelf. That value is fixed
     * before the transaction starts, so it does not depend on whether the 100-row gate lets the
     * writes run.
     */
    override fun invoke(it: List<BookInfo>): Boolean {
        val appDatabase = provider.databaseHolder.database as AppDatabase
        val sourceBookDB = appDatabase.getFolderBookDao().getAllLocalBooks()
        // Keeps the local books whose bookId matches no couldShelf entry; for example, local ids
        // 1, 2, 3 checked against couldShelf ids 2 and 5 give books 1 and 3.
        val updateLocal =
            sourceBookDB.filter { item ->
                couldShelf.none { it.bookId == item.bookId }
            }
        // eCount may be null, and the gate inside the transaction treats null as 0, so a missing
        // count still lets the work run.
        val eCount = appDatabase.getFolderBookDao().countBooks(userId)
        // max and maxOrder are seeded here and bumped in place by the renumbering and insert steps
        // below. Each row numbered in this call therefore gets values above the seeded ones and
        // above every row numbered earlier in the same call.
        var max = appDatabase.getFolderBookDao().getMaxOrderFile(userId)
        var maxOrder = appDatabase.getFolderBookDao().getMaxOrder(userId)

        // All writes inside this block commit as one unit; if any DAO call or cursor read throws,
        // runInTransaction rolls them back and rethrows the exception.
        appDatabase.runInTransaction(
            Runnable {
                // Shelves with more than 100 entries are left untouched
                if ((eCount ?: 0) <= 100) {
                    val dao = appDatabase.getFolderBookDao()
                    val userIdLong = userId.toLong()
                    // order is an SQL keyword, so it is quoted with backticks; rows come out by
                    // descending order value, which is the order the cleanup loop below visits
                    // them in.
                    val sql = "select * from book_shelf where userId=? order by `order` desc"
                    val shelfQuery = RoomSQLiteQuery.a(
                        1,
                        sql
                    )
                    // The single parameter is numbered 1, and the user id is widened to Long for
                    // bindLong.
                    shelfQuery.bindLong(1, userIdLong)
                    val wrappedDb = dao.database
                    wrappedDb.assertNotSuspendingTransaction()
                    // This cursor is closed and the query released in the finally block below,
                    // even if reading a row throws.
                    val wrappedCursor =
                        androidx.room.util.query(wrappedDb, shelfQuery, false, null)
                    val allLocal =
                        try {
                            // All indexes are resolved by column name before the first row is
                            // read, so a table without one of these columns fails here rather than
                            // partway through the list.
                            val userIdIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "userId"
                            )
                            val sectionIdIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "sectionId"
                            )
                            val bookStatusIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "bookStatus"
                            )
                            val bookUpdateIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "bookUpdate"
                            )
                            val bookChaptersIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "bookChapters"
                            )
                            val lastChapterIdIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "lastChapterId"
                            )
                            val lastChapterTitleIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "lastChapterTitle"
                                )
                            val isGiveIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "isGive"
                            )
                            val bookIdIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "bookId"
                            )
                            val bookNameIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "bookName"
                            )
                            val subClassNameIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "subClassName"
                                )
                            val badgeTextIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "badgeText"
                                )
                            val badgeColorIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "badgeColor"
                                )
                            val tIdIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "tId"
                            )
                            val folderNameIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "folderName"
                                )
                            val orderFileIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "orderFile"
                                )
                            val orderIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "order"
                                )
                            val topIndex = getColumnIndexOrThrow(
                                wrappedCursor,
                                "top"
                            )
                            val createTimeIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "createTime"
                                )
                            val bookUpdateStateIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "bookUpdateState"
                                )
                            val bookCheckedIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "bookChecked"
                                )
                            val totalPvIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "totalPv"
                                )
                            val sourceTotalPvIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "sourceTotalPv"
                                )
                            val vertIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "vert"
                                )
                            val horzIndex =
                                getColumnIndexOrThrow(
                                    wrappedCursor,
                                    "horz"
                                )
                            // Each row is mapped positionally into BookInfo, so the argument order
                            // must match the constructor's parameters; orderFile and order are
                            // read as floats.
                            val arrayList = ArrayList<BookInfo>(wrappedCursor.count)
                            while (wrappedCursor.moveToNext()) {
                                val tid = wrappedCursor.getInt(userIdIndex)
                                val sid = wrappedCursor.getInt(sectionIdIndex)
                                val bs = wrappedCursor.getInt(bookStatusIndex)
                                val bu = wrappedCursor.getLong(bookUpdateIndex)
                                val bc = wrappedCursor.getInt(bookChaptersIndex)
                                val id = wrappedCursor.getInt(lastChapterIdIndex)
                                val title = wrappedCursor.getString(lastChapterTitleIndex)
                                val give = wrappedCursor.getInt(isGiveIndex)
                                val bookId = wrappedCursor.getInt(bookIdIndex)
                                val bookName = wrappedCursor.getString(bookNameIndex)
                                val subClassName = wrappedCursor.getString(subClassNameIndex)
                                val text = wrappedCursor.getString(badgeTextIndex)
                                val color = wrappedCursor.getString(badgeColorIndex)
                                val did = wrappedCursor.getString(tIdIndex)
                                val fn = wrappedCursor.getString(folderNameIndex)
                                val of = wrappedCursor.getFloat(orderFileIndex)
                                val o = wrappedCursor.getFloat(orderIndex)
                                val t = wrappedCursor.getInt(topIndex)
                                val ct = wrappedCursor.getLong(createTimeIndex)
                                // bookUpdateState is stored as an integer, and any nonzero value
                                // becomes true.
                                val us = wrappedCursor.getInt(bookUpdateStateIndex) != 0
                                val checked = wrappedCursor.getInt(bookCheckedIndex)
                                val pv = wrappedCursor.getString(totalPvIndex)
                                val sp = wrappedCursor.getInt(sourceTotalPvIndex)
                                // The cover is null only when both vert and horz are null.
                                // Otherwise each side is filled or left null on its own, so vert
                                // set with horz null gives a cover whose horz is null.
                                val cover = if (wrappedCursor.isNull(vertIndex) &&
                                    wrappedCursor.isNull(
                                        horzIndex
                                    )
                                ) {
                                    null
                                } else {
                                    BookCover(
                                        if (wrappedCursor.isNull(vertIndex)) {
                                            null
                                        } else {
                                            wrappedCursor.getString(
                                                vertIndex
                                            )
                                        },
                                        if (wrappedCursor.isNull(horzIndex)) {
                                            null
                                        } else {
                                            wrappedCursor.getString(
                                                horzIndex
                                            )
                                        }
                                    )
                                }
                                val item = BookInfo(
                                    tid,
                                    sid,
                                    bs,
                                    bu,
                                    bc,
                                    id,
                                    title,
                                    give,
                                    bookId,
                                    bookName,
                                    subClassName,
                                    cover,
                                    text,
                                    color,
                                    did,
                                    fn,
                                    of,
                                    o,
                                    t,
                                    ct,
                                    us,
                                    checked,
                                    pv,
                                    sp
                                )
                                arrayList.add(item)
                            }
                            // The list is the value of the try expression, so every shelf row has
                            // been read and the cursor closed before any row is changed below.
                            arrayList
                        } finally {
                            wrappedCursor.close()
                            shelfQuery.release()
                        }
                    // A row with a positive bookId that no couldShelf entry names goes to
                    // updateShelfOrder. A row with bookId 0, a non-empty folderName and top below
                    // 2 goes to updateBookName when no couldShelf tId equals its folderName. Rows
                    // with a negative bookId, and bookId-0 rows with top 2 or more, are left
                    // alone.
                    for (b in allLocal) {
                        if (b.bookId > 0) {
                            if (couldShelf.none { it.bookId == b.bookId }) {
                                dao.updateShelfOrder(userId, b.bookId)
                            }
                        } else if (b.bookId == 0 && b.folderName.isNotEmpty() && b.top < 2) {
                            if (couldShelf.none { it.tId == b.folderName }) {
                                dao.updateBookName(userId, b.folderName)
                            }
                        }
                    }

                    // Continues the counters from their seeded values; for example, with maxOrder
                    // 12 and max 10, two absent books get order 13 and 14 and orderFile 11 and 12.
                    // Rows inserted later in this call are numbered after these.
                    if (updateLocal.isNotEmpty()) {
                        for (b in updateLocal) {
                            maxOrder++
                            max++
                            appDatabase.getFolderBookDao().updateOrderFields(
                                userId,
                                maxOrder,
                                max,
                                b.bookId
                            )
                        }
                    }
                    // The list is walked from last to first, so among several new entries the
                    // first one in couldShelf is inserted last and gets the highest counters. For
                    // example, new books A, B, C with maxOrder 14 give C 15, B 16 and A 17. A list
                    // of zero or one entries is copied as it is.
                    val source = if (couldShelf.size <= 1) couldShelf.toList() else couldShelf.reversed()
                    for (item in source) {
                        // A positive bookId marks a book; zero or a negative value marks a folder,
                        // which the else branch matches by name.
                        if (item.bookId > 0) {
                            val book =
                                dao.getBookByTid(userId, item.bookId.toString())
                            if (book != null) {
                                // && binds tighter than ||, so updated is true when the incoming
                                // bookUpdate is newer and lastChapterId differs, or the stored
                                // updateState is already true, or the stored row has fewer
                                // chapters than the incoming entry. For example, bookUpdate 200
                                // against 100 with the same lastChapterId, updateState false and
                                // 10 chapters on both sides gives false. A stored updateState of
                                // true always gives true, so the flag stays set along this path.
                                val updated = (item.bookUpdate > book.bookUpdate) &&
                                        (item.lastChapterId != book.lastChapterId) ||
                                        book.updateState || book.bookChapters < item.bookChapters
                                // When any compared field differs, the row goes to
                                // updateShelfOrder and the in-memory copy then takes the incoming
                                // values. Nothing is written for the copy until insertBook below,
                                // which runs whether or not this branch was taken.
                                if (book.isGive != item.isGive ||
                                    book.bookName != item.bookName ||
                                    book.lastChapterTitle != item.lastChapterTitle ||
                                    book.lastChapterId != item.lastChapterId ||
                                    book.bookUpdate != item.bookUpdate ||
                                    book.cover != item.cover ||
                                    book.top != item.top || book.order != item.order ||
                                    book.orderFile != item.orderFile ||
                                    book.folderName != item.folderName ||
                                    book.badgeColor != item.badgeColor ||
                                    book.badgeText != item.badgeText ||
                                    book.badgeColor != item.badgeColor ||
                                    book.badgeText != item.badgeText ||
                                    book.bookChapters != item.bookChapters ||
                                    book.subClassName != item.subClassName ||
                                    book.checked != item.checked
                                ) {
                                    dao.updateShelfOrder(userId, book.bookId)
                                    book.tId = item.tId
                                    book.bookId = item.bookId
                                    book.order = item.order
                                    book.folderName = item.folderName
                                    book.orderFile = item.orderFile
                                    book.lastChapterId = item.lastChapterId
                                    book.lastChapterTitle = item.lastChapterTitle
                                    book.bookUpdate = item.bookUpdate
                                    book.top = item.top
                                    book.bookName = item.bookName
                                    book.cover = item.cover
                                    // userId is set to the invoking user rather than copied from
                                    // the incoming entry.
                                    book.userId = userId
                                    book.isGive = item.isGive
                                    book.badgeText = item.badgeText
                                    book.badgeColor = item.badgeColor
                                    book.bookChapters = item.bookChapters
                                    book.bookStatus = item.bookStatus
                                    book.checked = item.checked
                                    book.subClassName = item.subClassName
                                }
                                // Only updated books reach the bookmark DAO, and only when
                                // getAdConfig returns a row for that bookId.
                                if (updated) {
                                    val bookDao = appDatabase.getBookmarkDao()
                                    val bA = bookDao.getAdConfig(item.bookId)
                                    if (bA != null) {
                                        // The cast throws ClassCastException unless the object is
                                        // a BookDao; after it the local val is smart-cast, which
                                        // gives access to database and updateByIdStatement.
                                        bookDao as BookDao
                                        val bookDb = bookDao.database
                                        bookDb.assertNotSuspendingTransaction()
                                        val sharedStatement = bookDao.updateByIdStatement
                                        // The shared statement acquired here is released in the
                                        // outer finally, even if the update throws; its only
                                        // parameter is the bookId of the fetched row.
                                        val statement = sharedStatement.acquire()
                                        statement.bindLong(1, bA.bookId.toLong())
                                        try {
                                            // This begin and end pair nests inside the transaction
                                            // opened by runInTransaction. setTransactionSuccessful
                                            // is reached only when executeUpdateDelete returns
                                            // normally, and endTransaction runs either way.
                                            bookDb.beginTransaction()
                                            try {
                                                statement.executeUpdateDelete()
                                                bookDb.setTransactionSuccessful()
                                            } finally {
                                                bookDb.endTransaction()
                                            }
                                        } finally {
                                            sharedStatement.release(statement)
                                        }
                                    }
                                }
                                // The computed flag overwrites updateState, and insertBook then
                                // writes the whole row, including any fields copied above.
                                book.updateState = updated
                                dao.insertBook(book)
                            } else {
                                max++
                                maxOrder++
                                dao.insertBook(
                                    BookInfo(
                                        userId = userId,
                                        sectionId = item.sectionId,
                                        bookStatus = item.bookStatus,
                                        bookUpdate = item.bookUpdate,
                                        bookChapters = item.bookChapters,
                                        lastChapterId = item.lastChapterId,
                                        lastChapterTitle = item.lastChapterTitle,
                                        isGive = item.isGive,
                                        bookId = item.bookId,
                                        bookName = item.bookName,
                                        subClassName = item.subClassName,
                                        cover = item.cover,
                                        badgeText = item.badgeText,
                                        badgeColor = item.badgeColor,
                                        tId = item.bookId.toString(),
                                        folderName = if (item.folderName.isEmpty()) {
                                            provider.getTopFolderName(userId)
                                        } else {
                                            item.folderName
                                        },
                                        orderFile = max.toFloat(),
                                        order = maxOrder,
                                        top = item.top,
                                        createTime = System.currentTimeMillis() / 1000,
                                        checked = item.checked
                                    )
                                )
                            }
                        } else {
                            // Folder entries are matched by their name
                            val folderQuery = RoomSQLiteQuery.a(
                                2,
                                "select * from book_shelf where userId=? and folderName = ? and bookId <= 0"
                            )
                            // Parameter 1 is the user id, and parameter 2 is the entry's tId,
                            // compared with folderName; the bookId <= 0 condition keeps book rows
                            // out of the match.
                            folderQuery.bindLong(1, userIdLong)
                            folderQuery.bindString(2, item.tId)
                            // The same Room check as for the shelf query runs before this cursor
                            // is opened; the cursor and its query are freed in the finally block
                            // below.
                            wrappedDb.assertNotSuspendingTransaction()
                            val folderCursor = androidx.room.util.query(wrappedDb, folderQuery, false, null)
                            val item2 =
                                try {
                                    val userIdIndex = getColumnIndexOrThrow(folderCursor, "userId")
                                    val sectionIdIndex = getColumnIndexOrThrow(folderCursor, "sectionId")
                                    val bookStatusIndex = getColumnIndexOrThrow(folderCursor, "bookStatus")
                                    val bookUpdateIndex = getColumnIndexOrThrow(folderCursor, "bookUpdate")
                                    val bookChaptersIndex = getColumnIndexOrThrow(folderCursor, "bookChapters")
                                    val lastChapterIdIndex = getColumnIndexOrThrow(folderCursor, "lastChapterId")
                                    val lastChapterTitleIndex = getColumnIndexOrThrow(folderCursor, "lastChapterTitle")
                                    val isGiveIndex = getColumnIndexOrThrow(folderCursor, "isGive")
                                    val bookIdIndex = getColumnIndexOrThrow(folderCursor, "bookId")
                                    val bookNameIndex = getColumnIndexOrThrow(folderCursor, "bookName")
                                    val subClassNameIndex = getColumnIndexOrThrow(folderCursor, "subClassName")
                                    val badgeTextIndex = getColumnIndexOrThrow(folderCursor, "badgeText")
                                    val badgeColorIndex = getColumnIndexOrThrow(folderCursor, "badgeColor")
                                    val tIdIndex = getColumnIndexOrThrow(folderCursor, "tId")
                                    val folderNameIndex = getColumnIndexOrThrow(folderCursor, "folderName")
                                    val orderFileIndex = getColumnIndexOrThrow(folderCursor, "orderFile")
                                    val orderIndex = getColumnIndexOrThrow(folderCursor, "order")
                                    val topIndex = getColumnIndexOrThrow(folderCursor, "top")
                                    val createTimeIndex = getColumnIndexOrThrow(folderCursor, "createTime")
                                    val bookUpdateStateIndex = getColumnIndexOrThrow(folderCursor, "bookUpdateState")
                                    val bookCheckedIndex = getColumnIndexOrThrow(folderCursor, "bookChecked")
                                    val totalPvIndex = getColumnIndexOrThrow(folderCursor, "totalPv")
                                    val sourceTotalPvIndex = getColumnIndexOrThrow(folderCursor, "sourceTotalPv")
                                    val vertIndex = getColumnIndexOrThrow(folderCursor, "vert")
                                    val horzIndex = getColumnIndexOrThrow(folderCursor, "horz")
                                    // Only the first matching row is read: if several rows share
                                    // the name, the others are ignored, and no match yields null.
                                    if (folderCursor.moveToFirst()) {
                                        val tid = folderCursor.getInt(userIdIndex)
                                        val sid = folderCursor.getInt(sectionIdIndex)
                                        val bs = folderCursor.getInt(bookStatusIndex)
                                        val bu = folderCursor.getLong(bookUpdateIndex)
                                        val bc = folderCursor.getInt(bookChaptersIndex)
                                        val id = folderCursor.getInt(lastChapterIdIndex)
                                        val title = folderCursor.getString(lastChapterTitleIndex)
                                        val give = folderCursor.getInt(isGiveIndex)
                                        val bookId = folderCursor.getInt(bookIdIndex)
                                        val bookName = folderCursor.getString(bookNameIndex)
                                        val subClassName = folderCursor.getString(subClassNameIndex)
                                        val text = folderCursor.getString(badgeTextIndex)
                                        val color = folderCursor.getString(badgeColorIndex)
                                        val did = folderCursor.getString(tIdIndex)
                                        val fn = folderCursor.getString(folderNameIndex)
                                        val of = folderCursor.getFloat(orderFileIndex)
                                        val o = folderCursor.getFloat(orderIndex)
                                        val t = folderCursor.getInt(topIndex)
                                        val ct = folderCursor.getLong(createTimeIndex)
                                        val us = folderCursor.getInt(bookUpdateStateIndex) != 0
                                        val checked = folderCursor.getInt(bookCheckedIndex)
                                        val pv = folderCursor.getString(totalPvIndex)
                                        val sp = folderCursor.getInt(sourceTotalPvIndex)
                                        val cover = if (folderCursor.isNull(vertIndex) &&
                                            folderCursor.isNull(horzIndex)
                                        ) {
                                            null
                                        } else {
                                            BookCover(
                                                if (folderCursor.isNull(vertIndex)) null else folderCursor.getString(vertIndex),
                                                if (folderCursor.isNull(horzIndex)) null else folderCursor.getString(horzIndex)
                                            )
                                        }
                                        BookInfo(
                                            tid,
                                            sid,
                                            bs,
                                            bu,
                                            bc,
                                            id,
                                            title,
                                            give,
                                            bookId,
                                            bookName,
                                            subClassName,
                                            cover,
                                            text,
                                            color,
                                            did,
                                            fn,
                                            of,
                                            o,
                                            t,
                                            ct,
                                            us,
                                            checked,
                                            pv,
                                            sp
                                        )
                                    } else {
                                        null
                                    }
                                } finally {
                                    folderCursor.close()
                                    folderQuery.release()
                                }
                            // An existing folder keeps its stored fields, takes only order and top
                            // from the incoming entry, and is then written back.
                            if (item2 != null) {
                                item2.order = item.order
                                item2.top = item.top
                                dao.insertBook(item2)
                            } else {
                                // A missing folder bumps only maxOrder, not max, and is inserted
                                // with tId and folderName both set to the entry's tId; for
                                // example, maxOrder 17 gives order 18.0. All other fields take
                                // BookInfo's defaults.
                                maxOrder++
                                dao.insertBook(
                                    BookInfo(
                                        userId = userId,
                                        tId = item.tId,
                                        folderName = item.tId,
                                        order = maxOrder.toFloat(),
                                        top = item.top,
                                        createTime = System.currentTimeMillis() / 1000
                                    )
                                )
                            }
                        }
                    }
                }
            }
        )
        // updateLocal was computed before the transaction, so this is true whenever absent local
        // books existed, even if the 100-row gate skipped every write.
        return updateLocal.isNotEmpty()
    }
}
