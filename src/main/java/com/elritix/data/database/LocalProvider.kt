/*
 * LocalProvider reads and writes the app's Room database for reading progress, the bookshelf,
 * downloads, purchases, chapter subscriptions, payment orders and the logged-in user. Many writes
 * follow one pattern: get a DAO, cast its database to AppDatabase_Impl, begin a transaction, run
 * an insert adapter or a shared statement, mark success, then end the transaction and release the
 * statement in finally blocks. Hand-written queries acquire a RoomSQLiteQuery, bind its arguments,
 * read the cursor by column index, and close the cursor and release the query in finally.
 * addBookToShelf and bookShelfMigration place entries using vertScore and horzScore.
 * bookShelfMigration and updateBookShelfInfo return Singles whose writes run on the io scheduler
 * only when subscribed. The two Flowables re-run their user query whenever the user table changes.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.UserVipOwnerModel

import io.reactivex.Flowable as x_2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import app.vellerio.ActionHandler
import app.vellerio.BookDao
import androidx.room.SharedSQLiteStatement as DaoStatement
import androidx.room.SharedSQLiteStatement as RecordStatement
import app.vellerio.UserQuery as UserQueryCallable

import nb.Book
import nb.BookCover
import nb.BookInfo
import nb.BookRecord
import nb.ChapterSubscription
import nb.DownloadBook
import nb.ExtendBook
import nb.ReadPosition
import nb.ReadRecord
import nb.UserInfo


/**
 * Every method casts db.target to AppDatabase, and many also cast a DAO's database to
 * AppDatabase_Impl, so any other target type fails with a ClassCastException on the first call.
 * The class keeps no state of its own; each call fetches its DAO again.
 */
class LocalProvider(val db: ActionHandler) {

    /**
     * Stores one ReadRecord for the user, book and chapter, passing null as the record's first
     * constructor argument, through the DAO's insert adapter inside a transaction.
     */
    fun saveReadRecord(
        userId: Int,
        bookId: Int,
        chapterIndex: Int,
        chapterCount: Int
    ) {
        val readRecordDao = (db.target as AppDatabase).getReadRecordDao()
        val record = ReadRecord(null, userId, bookId, chapterIndex, chapterCount)
        val database = readRecordDao.database as AppDatabase_Impl
        // Room's check that the call is not made from inside a suspending transaction; it throws
        // instead of touching the database from the wrong context.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (readRecordDao.insertAdapter as androidx.work.impl.model.b_2).insert(record)
            // Without this mark, endTransaction rolls the insert back, so a throwing insert leaves
            // nothing stored.
            database.setTransactionSuccessful()
        } finally {
            // Runs even when insert throws, so the transaction is always closed and the connection
            // is not left holding it.
            database.endTransaction()
        }
    }

    /**
     * Stores a reading position for one chapter. The ReadPosition is created empty and filled
     * through apply, and then inserted with the same transaction pattern as saveReadRecord. No
     * user id is set on it here.
     */
    fun saveReadPosition(
        chapterId: Int,
        position: Int,
        size: Int
    ) {
        val readPositionDao = (db.target as AppDatabase).getReadPositionDao()
        val readPosition = ReadPosition().apply {
            this.position = position
            this.chapterId = chapterId
            this.size = size
        }
        val database = readPositionDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (readPositionDao.insertAdapter as androidx.work.impl.model.b_2).insert(readPosition)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun addBookToShelf(
        book: Book,
        userId: Int,
        folderName: String
    ) {
        val database = db.target as AppDatabase
        // Look up the shelf entry and both maximum scores before anything is written. Renumbering
        // runs only when no entry exists, just before inserting, and the scores are read again
        // after a renumber.
        val existing = database.getBookShelfDao().checkBook(userId, book.bookId.toString())
        var vert = database.getBookShelfDao().getOrModifyMaxOrderFile(userId)
        var horz = database.getBookShelfDao().getOrModifyMaxOrder(userId)

        // the sort scores grow with every added book, so they get renumbered before they get too large
        if (existing == null && (horz >= 10000.0f || vert >= 10000.0f)) {
            // The renumbering runs through runInTransaction, so its writes commit or roll back
            // together before the maxima are read again.
            database.runInTransaction(ShelfSortRunnable(this, userId, 0))
            vert = database.getBookShelfDao().getOrModifyMaxOrderFile(userId)
            horz = database.getBookShelfDao().getOrModifyMaxOrder(userId)
        }

        // When the book is already on this user's shelf, nothing is written and folderName is
        // ignored.
        if (existing == null) {
            val shelf = BookInfo()
            shelf.userId = userId
            shelf.sectionId = book.sectionId
            shelf.bookUpdateTime = book.bookUpdateTime
            shelf.status = book.status
            shelf.chapterCount = book.chapterCount
            shelf.lastChapterId = book.lastChapterId
            shelf.lastChapterTitle = book.lastChapterTitle
            shelf.bookId = book.bookId
            shelf.name = book.name
            shelf.subcategory = book.subcategory
            shelf.cover = book.cover
            // The key is the decimal bookId, the same string checkBook was given above, so a later
            // call for this book finds this row.
            shelf.bookKey = shelf.bookId.toString()
            shelf.folderName = folderName
            // The new entry goes one past the current maxima, so it sorts after every existing
            // entry in both orders. For example, maxima of 41.0 and 7.0 give 42.0 and 8.0.
            shelf.vertScore = vert + 1.0f
            shelf.horzScore = horz + 1.0f
            // getTopFolderName looks for top == 2, which a newly added entry never matches.
            shelf.top = 0
            // favTime is in seconds since the epoch, unlike the millisecond time stored by
            // updateDownloadProgress.
            shelf.favTime = System.currentTimeMillis() / 1000
            shelf.hasUpdate = false
            shelf.syncState = 0
            database.getBookShelfDao().insert(shelf)
        }
    }

    /**
     * Merges the user's local favorites with the cloud shelf `could` and returns the merged list.
     * The local query and the sort-mode read run right away on the calling thread. The inserts
     * wait until the Single is subscribed and then run on the io scheduler. Matching is by bookId,
     * using a linear find inside each filter, so the cost grows with the product of both list
     * sizes.
     */
    fun bookShelfMigration(
        userId: Int,
        could: ArrayList<BookInfo>
    ): Single<ArrayList<BookInfo>> {
        val database = db.target as AppDatabase
        val libraryDao = database.getLibraryDao()
        // The query returns favorites of one uid, oldest readTime first and, for equal readTime,
        // oldest favTime first; that order carries into the merged list.
        val query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1)
        query.bindLong(1, userId.toLong())
        val libraryDatabase = libraryDao.target as AppDatabase_Impl
        libraryDatabase.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(libraryDatabase, query, false, null)
        val favorites: ArrayList<ExtendBook>
        try {
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = getColumnIndexOrThrow(cursor, "chapterTitle")
            val readTimeIndex = getColumnIndexOrThrow(cursor, "readTime")
            val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
            val autoSubscribeIndex = getColumnIndexOrThrow(cursor, "autoSubscribe")
            val favTimeIndex = getColumnIndexOrThrow(cursor, "favTime")
            val isGiveIndex = getColumnIndexOrThrow(cursor, "isGive")
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val badgeTextIndex = getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex = getColumnIndexOrThrow(cursor, "badgeColor")
            val firstChapterIdIndex = getColumnIndexOrThrow(cursor, "firstChapterId")
            // The result holds two bookId columns. The first is passed into the Book; the second,
            // labelled bookId:1, is passed as the ExtendBook's own argument.
            val extendBookIdIndex = getColumnIndexOrThrow(cursor, "bookId:1")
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
            // The list is sized to the row count up front; an empty result gives an empty list and
            // the merge still runs.
            favorites = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // The cover is null only when both vert and horz are NULL. When just one is
                // present, a BookCover is built with the other side null.
                val cover = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    null
                } else {
                    BookCover(
                        if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                        if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                    )
                }
                // Integer flag columns such as entireSubscribe and isShortStory become Booleans by
                // comparing with 0, so any non-zero value reads as true.
                val book = Book(
                    cursor.getInt(bookIdIndex),
                    cursor.getString(nameIndex),
                    cursor.getInt(chapterCountIndex),
                    cursor.getString(authorNameIndex),
                    cursor.getInt(authorIdIndex),
                    cover,
                    cursor.getString(captionIndex),
                    cursor.getString(shortCaptionIndex),
                    cursor.getString(categoryIndex),
                    cursor.getString(subcategoryIndex),
                    cursor.getInt(lastChapterIdIndex),
                    cursor.getString(lastChapterTitleIndex),
                    cursor.getLong(chapterUpdateTimeIndex),
                    cursor.getInt(voteNumberIndex),
                    cursor.getInt(readNumberIndex),
                    cursor.getInt(statusIndex),
                    cursor.getString(labelIndex),
                    cursor.getString(tagsIndex),
                    cursor.getInt(wordCountIndex),
                    cursor.getInt(sectionIdIndex),
                    cursor.getInt(entireSubscribeIndex) != 0,
                    cursor.getLong(bookUpdateTimeIndex),
                    cursor.getLong(chapterLatestUpdateIndex),
                    cursor.getString(evaluationIndex),
                    cursor.getInt(bookUpdateStateIndex) != 0,
                    cursor.getFloat(scoreIndex),
                    cursor.getString(bookTagIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getString(copyrightIndex),
                    cursor.getInt(isOriginalIndex),
                    cursor.getString(ageClassIndex),
                    cursor.getString(authorHomeLinkIndex),
                    cursor.getString(totalPvIndex),
                    cursor.getInt(vipBookLabelIndex),
                    cursor.getInt(bookVipIndex),
                    cursor.getInt(isVipPreemptIndex),
                    cursor.getInt(isShortStoryIndex) != 0
                )
                favorites.add(
                    ExtendBook(
                        book,
                        cursor.getInt(extendBookIdIndex),
                        cursor.getInt(chapterIdIndex),
                        cursor.getInt(chapterPositionIndex),
                        cursor.getInt(indexPositionIndex),
                        cursor.getString(chapterTitleIndex),
                        cursor.getLong(readTimeIndex),
                        cursor.getInt(favoriteIndex) != 0,
                        cursor.getInt(autoSubscribeIndex) != 0,
                        cursor.getLong(favTimeIndex),
                        cursor.getInt(isGiveIndex),
                        cursor.getInt(uidIndex),
                        cursor.getString(badgeTextIndex),
                        cursor.getString(badgeColorIndex),
                        cursor.getInt(firstChapterIdIndex)
                    )
                )
            }
        } finally {
            // Both run even when a column is missing and getColumnIndexOrThrow throws, so the
            // cursor and the pooled query are not leaked.
            cursor.close()
            query.release()
        }

        val merged = arrayListOf<BookInfo>()
        // local favorites that are also on the remote shelf
        val sharedShelf = favorites.filter { favorite ->
            could.find { shelf ->
                favorite.bookId == shelf.bookId
            } != null
        }.map { favorite ->
            val book = favorite.book
            // Shared books are rebuilt only from the local favorite; the cloud BookInfo for the
            // same bookId is dropped. The fields after the key get the fixed values "", 0.0f, 0.0f
            // and 0.
            BookInfo(
                userId,
                book.sectionId,
                book.status,
                book.bookUpdateTime,
                book.chapterCount,
                book.lastChapterId,
                book.lastChapterTitle,
                favorite.isGive,
                favorite.bookId,
                book.name,
                book.subcategory,
                book.cover,
                favorite.badgeText,
                favorite.badgeColor,
                favorite.bookId.toString(),
                "",
                0.0f,
                0.0f,
                0,
                favorite.favTime,
                book.bookUpdateState
            )
        }
        // remote shelf entries without a local favorite
        val remoteOnly = could.filter { shelf ->
            favorites.find { favorite ->
                shelf.bookId == favorite.bookId
            } == null
        }
        // local favorites missing from the remote shelf
        val localOnly = favorites.filter { favorite ->
            could.find { shelf ->
                favorite.bookId == shelf.bookId
            } == null
        }.map { favorite ->
            val book = favorite.book
            // Built exactly like the shared entries above, from local data with the same fixed
            // trailing values.
            BookInfo(
                userId,
                book.sectionId,
                book.status,
                book.bookUpdateTime,
                book.chapterCount,
                book.lastChapterId,
                book.lastChapterTitle,
                favorite.isGive,
                favorite.bookId,
                book.name,
                book.subcategory,
                book.cover,
                favorite.badgeText,
                favorite.badgeColor,
                favorite.bookId.toString(),
                "",
                0.0f,
                0.0f,
                0,
                favorite.favTime,
                book.bookUpdateState
            )
        }
        // The merged order is local-only first, then remote-only, then shared, and the saved
        // scores follow that order. For example, two local-only books, one remote-only and one
        // shared get scores 1, 2, 3 and 4.
        merged.addAll(localOnly)
        merged.addAll(remoteOnly)
        merged.addAll(sharedShelf)
        // A user with no saved sort mode is treated as mode 0.
        val sortMode = database.getBookShelfDao().getSortMode(userId) ?: 0

        // The emitted value is ignored; the lambda works on the captured merged list, so the
        // BookInfo objects it mutates are the ones returned.
        return Single.just(merged).map { _ ->
            // store the merged shelf with scores following the saved sort mode
            val shelfDao = (db.target as AppDatabase).getBookShelfDao()
            merged.forEachIndexed { index, shelf ->
                shelf.userId = userId
                // Only one score is renumbered. The other keeps what the entry already had: 0.0f
                // for entries built from local favorites, and the cloud value for remote-only
                // entries.
                if (sortMode == 0) {
                    shelf.vertScore = (index + 1).toFloat()
                } else {
                    shelf.horzScore = (index + 1).toFloat()
                }
                shelfDao.insert(shelf)
            }
            // The same list instance is returned after its entries were given userId and scores.
            merged
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Stores the cloud shelf as it came, except that each entry's userId is overwritten; no scores
     * are changed. The writes run only on subscription, on the io scheduler. An empty list writes
     * nothing and emits an empty list. The caller's BookInfo objects are mutated in place.
     */
    fun updateBookShelfInfo(
        userId: Int,
        couldShelf: ArrayList<BookInfo>
    ): Single<ArrayList<BookInfo>> {
        return Single.just(couldShelf).map { _ ->
            val shelfDao = (db.target as AppDatabase).getBookShelfDao()
            couldShelf.forEach { shelf ->
                shelf.userId = userId
                shelfDao.insert(shelf)
            }
            couldShelf
        }.subscribeOn(Schedulers.io())
    }

    /** Deletes the user's ads configs, which the ads fetch does before it stores the new ones. */
    fun clearBookShelf(userId: Int) {
        val adsConfigDao = (db.target as AppDatabase).getAdsConfigDao()
        val database = adsConfigDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        // A new AppSharedStatement is built on each call rather than taken from a DAO field; its
        // second argument is passed through as given.
        val statement: DaoStatement = androidx.work.impl.model.AppSharedStatement(database, 22)
        val stmt = statement.acquire()
        // The user id is the only bound argument.
        stmt.bindLong(1, userId.toLong())
        // The outer try releases the statement even when the transaction code throws; the inner
        // one closes the transaction first.
        try {
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Deletes the download row of one book for one user in its own transaction.
     */
    fun deleteDownload(
        userId: Int,
        bookId: Int,
    ) {
        val downloadDao = (db.target as AppDatabase).getDownloadDao()
        val database = downloadDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement = downloadDao.deleteStatement as DaoStatement
        val stmt = statement.acquire()
        // userId is bound first and bookId second, and the statement's placeholders must follow
        // this order. getDownloadInfo binds the same two values the other way round.
        stmt.bindLong(1, userId.toLong())
        stmt.bindLong(2, bookId.toLong())
        try {
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Deletes stored purchases matching both skuId and channel. Orders in payment_order are
     * removed separately by deletePaymentOrder.
     */
    fun deletePurchase(
        skuId: String,
        channel: String,
    ) {
        val purchaseDao = (db.target as AppDatabase).getPurchaseDao()
        val database = purchaseDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement = purchaseDao.deleteStatement as DaoStatement
        val stmt = statement.acquire()
        stmt.bindString(1, skuId)
        stmt.bindString(2, channel)
        try {
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Saves the logged-in user and then removes that user's locally stored reading data. runUpdate
     * and the insert share the outer transaction. Each later delete commits in its own
     * transaction, so one that throws leaves the earlier deletes in place.
     */
    fun saveUser(user: UserInfo) {
        val database = db.target as AppDatabase
        val userDao = database.getUserDao()
        val userDatabase = userDao.database as AppDatabase_Impl
        userDatabase.beginTransaction()
        try {
            userDao.runUpdate()
            userDatabase.assertNotSuspendingTransaction()
            // This is nested inside the transaction begun above. On Android, an inner transaction
            // that ends without being marked successful makes the outer one roll back too, so
            // runUpdate and the insert commit or fail together.
            userDatabase.beginTransaction()
            try {
                (userDao.insertAdapter as androidx.work.impl.model.b_2).insert(user)
                userDatabase.setTransactionSuccessful()
            } finally {
                userDatabase.endTransaction()
            }
            userDatabase.setTransactionSuccessful()
        } finally {
            userDatabase.endTransaction()
        }
        // Widened to Long once, because every delete below binds it with bindLong.
        val uid = user.uid.toLong()

        val recordDao = database.getBookRecordDao()
        val recordDatabase = recordDao.database as AppDatabase_Impl
        recordDatabase.assertNotSuspendingTransaction()
        val recordStatement = recordDao.deleteByUserStatement as RecordStatement
        val recordStmt = recordStatement.acquire()
        recordStmt.bindLong(1, uid)
        try {
            recordDatabase.beginTransaction()
            try {
                recordStmt.executeUpdateDelete()
                recordDatabase.setTransactionSuccessful()
            } finally {
                recordDatabase.endTransaction()
            }
        } finally {
            recordStatement.release(recordStmt)
        }

        val clearRecordDao = database.getBookRecordDao()
        val clearRecordDatabase = clearRecordDao.database as AppDatabase_Impl
        clearRecordDatabase.assertNotSuspendingTransaction()
        // Unlike the neighbouring deletes, no argument is bound here, so this statement is not
        // narrowed by uid.
        val clearStatement = clearRecordDao.clearStatement as RecordStatement
        val clearStmt = clearStatement.acquire()
        try {
            clearRecordDatabase.beginTransaction()
            try {
                clearStmt.executeUpdateDelete()
                clearRecordDatabase.setTransactionSuccessful()
            } finally {
                clearRecordDatabase.endTransaction()
            }
        } finally {
            clearStatement.release(clearStmt)
        }

        val readPositionDao = database.getReadPositionDao()
        val positionDatabase = readPositionDao.database as AppDatabase_Impl
        positionDatabase.assertNotSuspendingTransaction()
        val positionStatement = readPositionDao.deleteByUserStatement as DaoStatement
        val positionStmt = positionStatement.acquire()
        positionStmt.bindLong(1, uid)
        try {
            positionDatabase.beginTransaction()
            try {
                positionStmt.executeUpdateDelete()
                positionDatabase.setTransactionSuccessful()
            } finally {
                positionDatabase.endTransaction()
            }
        } finally {
            positionStatement.release(positionStmt)
        }

        val subscribeDao = database.getSubscribeDao()
        val subscribeDatabase = subscribeDao.database as AppDatabase_Impl
        subscribeDatabase.assertNotSuspendingTransaction()
        val subscribeStatement = subscribeDao.deleteByUserStatement as DaoStatement
        val subscribeStmt = subscribeStatement.acquire()
        subscribeStmt.bindLong(1, uid)
        try {
            subscribeDatabase.beginTransaction()
            try {
                subscribeStmt.executeUpdateDelete()
                subscribeDatabase.setTransactionSuccessful()
            } finally {
                subscribeDatabase.endTransaction()
            }
        } finally {
            subscribeStatement.release(subscribeStmt)
        }

        val readRecordDao = database.getReadRecordDao()
        val readRecordDatabase = readRecordDao.database as AppDatabase_Impl
        readRecordDatabase.assertNotSuspendingTransaction()
        val readRecordStatement = readRecordDao.deleteByUserStatement as DaoStatement
        val readRecordStmt = readRecordStatement.acquire()
        readRecordStmt.bindLong(1, uid)
        try {
            readRecordDatabase.beginTransaction()
            try {
                readRecordStmt.executeUpdateDelete()
                readRecordDatabase.setTransactionSuccessful()
            } finally {
                readRecordDatabase.endTransaction()
            }
        } finally {
            readRecordStatement.release(readRecordStmt)
        }
    }

    /**
     * Updates the stored current user from an incoming UserInfo, keeping the stored lastLoginTime,
     * loginType and token. Both user queries pick the row with a non-null token and the latest
     * lastLoginTime, so keeping these fields keeps this row selected. With no current user,
     * nothing is written.
     */
    fun syncUserInfo(user: UserInfo) {
        val userDao = (db.target as AppDatabase).getUserDao()
        userDao.getCurrentUser()?.let {
            user.lastLoginTime = it.lastLoginTime
            user.loginType = it.loginType
            user.token = it.token
            userDao.updateUser(user)
        }
    }

    /**
     * Keeps the balance the server reported on the current user's row; the row has no column for
     * the bonus, so that part is not stored. With no current user nothing is stored.
     */
    fun saveBalance(coin: Int, premium: Int, bonus: Int) {
        val userDao = (db.target as AppDatabase).getUserDao()
        // copy changes only coin and premium; every other column is written back with its stored
        // value.
        userDao.getCurrentUser()?.let { userDao.updateUser(it.copy(coin = coin, premium = premium)) }
    }

    /** Marks the current user's row as checked in (column checkedIn); with no current user nothing is stored. */
    fun markCheckedIn() {
        val userDao = (db.target as AppDatabase).getUserDao()
        userDao.getCurrentUser()?.let { userDao.updateUser(it.copy(checkedIn = true)) }
    }

    /**
     * Writes the VIP level and expiry onto the current user's row by mutating the loaded object;
     * with no current user nothing is stored.
     */
    fun updateVipInfo(userVipOwner: UserVipOwnerModel) {
        val userDao = (db.target as AppDatabase).getUserDao()
        userDao.getCurrentUser()?.let {
            it.vipLevel = userVipOwner.level
            it.vipExpireTime = userVipOwner.expireTime
            userDao.updateUser(it)
        }
    }

    /**
     * Writes the level, next level and the experience needed for it onto the current user's row;
     * with no current user nothing is stored.
     */
    fun updateUserLevel(
        level: Int,
        nextLevel: Int,
        nextLevelExperience: Int
    ) {
        val userDao = (db.target as AppDatabase).getUserDao()
        userDao.getCurrentUser()?.let {
            it.level = level
            it.nextLevel = nextLevel
            it.nextLevelExperience = nextLevelExperience
            userDao.updateUser(it)
        }
    }

    /**
     * Sets promptShown on the current user's row; calling it again rewrites the same value.
     */
    fun markUserPromptShown() {
        val userDao = (db.target as AppDatabase).getUserDao()
        userDao.getCurrentUser()?.let {
            it.promptShown = true
            userDao.updateUser(it)
        }
    }

    /**
     * Emits the uid of the user that the token/lastLoginTime query selects, re-running whenever
     * the user table changes.
     */
    fun rxUserIdChanged(): x_2<Int> {
        val userDao = (db.target as AppDatabase).getUserDao()
        val query = RoomSQLiteQuery.acquire("select user.uid from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        val tables = arrayOf("user")
        val userIds = androidx.room.RxRoom.createFlowable(userDao.database as AppDatabase_Impl, tables, UserQueryCallable(userDao, query, 2))
        // An empty result, or a null first element, maps to 0, so a logged-out state is reported
        // as user 0.
        val userId = userIds.map { ids -> (ids as List<*>).firstOrNull() as Int? ?: 0 }
        // Row changes that keep the same uid, such as a balance update, are dropped. For example,
        // query results 0, 12, 12, 0 emit 0, 12, 0.
        return userId.distinctUntilChanged()
    }

    /**
     * Returns the download row for the book and user, or null when there is none. Only the first
     * row is read.
     */
    fun getDownloadInfo(bookId: Int, userId: Int): DownloadBook? {
        val downloadDao = (db.target as AppDatabase).getDownloadDao()
        val query = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val database = downloadDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        try {
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex = getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex = getColumnIndexOrThrow(cursor, "subClassName")
            val downloadStateIndex = getColumnIndexOrThrow(cursor, "downloadState")
            val downloadedChapterNumIndex = getColumnIndexOrThrow(cursor, "downloadedChapterNum")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val updateTimeIndex = getColumnIndexOrThrow(cursor, "updateTime")
            val downloadingChapterNumIndex = getColumnIndexOrThrow(cursor, "downloadingChapterNum")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = getColumnIndexOrThrow(cursor, "horz")
            // Returning here still runs the finally block, so the cursor is closed and the query
            // released.
            if (!cursor.moveToFirst()) {
                return null
            }
            val cover = if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                null
            } else {
                BookCover(
                    if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex),
                    if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)
                )
            }
            return DownloadBook(
                cursor.getInt(userIdIndex),
                cursor.getInt(bookIdIndex),
                cursor.getString(bookNameIndex),
                cursor.getString(subClassNameIndex),
                cover,
                cursor.getInt(downloadStateIndex),
                cursor.getInt(downloadedChapterNumIndex),
                cursor.getInt(chapterIdIndex),
                cursor.getLong(updateTimeIndex),
                cursor.getInt(downloadingChapterNumIndex)
            )
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Adds count newly loaded chapters to the stored download progress and writes the result. When
     * getDownloadInfo finds no row, nothing is written.
     */
    fun updateDownloadProgress(
        bookId: Int,
        userId: Int,
        chapterId: Int,
        count: Int,
        total: Int
    ) {
        getDownloadInfo(bookId, userId)?.let {
            val downloadDao = (db.target as AppDatabase).getDownloadDao()
            // For example, 30 stored downloaded chapters and count 10 give loading 40.
            val loading = count + it.downloadedChapterNum
            // This time is in milliseconds, while favTime and bookUpdateTime elsewhere in this
            // class are stored in seconds.
            val time = System.currentTimeMillis()
            // chapters still to load; keeps the stored value when the total is unknown
            val loadTotal = (total - loading).takeIf { v -> total != 0 && v > 0 }
                ?: it.downloadingChapterNum
            val database = downloadDao.database as AppDatabase_Impl
            database.assertNotSuspendingTransaction()
            val statement = downloadDao.updateProgressStatement as DaoStatement
            val stmt = statement.acquire()
            // The binding order is chapterId, loading, time, remaining, then bookId and userId for
            // the row match.
            stmt.bindLong(1, chapterId.toLong())
            stmt.bindLong(2, loading.toLong())
            stmt.bindLong(3, time)
            stmt.bindLong(4, loadTotal.toLong())
            stmt.bindLong(5, bookId.toLong())
            stmt.bindLong(6, userId.toLong())
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
        }
    }

    /**
     * Replaces the user's chapter subscriptions for the book with a single row that has index 0
     * and its flag set to true, where saveChapterSubscriptions writes false.
     */
    fun updateFavorite(
        bookId: Int,
        userId: Int
    ) {
        val subscriptionDao = (db.target as AppDatabase).getChapterSubscriptionDao()
        val database = subscriptionDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement = subscriptionDao.deleteStatement as DaoStatement
        val stmt = statement.acquire()
        stmt.bindLong(1, userId.toLong())
        stmt.bindLong(2, bookId.toLong())
        try {
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
        // This insert runs after the delete's transaction has committed, so the two steps do not
        // commit as one unit.
        subscriptionDao.insertSubscription(ChapterSubscription(userId, 0, bookId, true))
    }

    /**
     * Inserts one ChapterSubscription per id, all in one transaction, so either every row is
     * stored or none is. An empty array inserts an empty list.
     */
    fun saveChapterSubscriptions(
        bookId: Int,
        userId: Int,
        ids: IntArray
    ) {
        val subscriptions = ids.map { index ->
            ChapterSubscription(userId, index, bookId, false)
        }
        val subscriptionDao = (db.target as AppDatabase).getChapterSubscriptionDao()
        val database = subscriptionDao.database as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (subscriptionDao.insertAdapter as androidx.work.impl.model.b_2).insert(subscriptions)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Never returns null: with no stored record, it returns a BookRecord built from bookId alone,
     * which is not saved.
     */
    fun getBookRecord(
        userId: Int,
        bookId: Int
    ): BookRecord {
        return (db.target as AppDatabase)
            .getBookRecordDao()
            .getRecord(userId, bookId) ?: BookRecord(bookId)
    }

    /**
     * Returns the folder name of the user's shelf entry with top == 2. When there is no such
     * entry, or its folderName is NULL, it returns an empty string. Only the first matching row is
     * read.
     */
    fun getTopFolderName(userId: Int): String {
        val shelfDao = (db.target as AppDatabase).getBookShelfDao()
        val query = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1)
        query.bindLong(1, userId.toLong())
        val database = shelfDao.__db
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        val folderName: String?
        try {
            folderName = if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            query.release()
        }
        return folderName ?: ""
    }

    /**
     * Saves the book, refreshing bookUpdateTime to the current time in seconds. It returns either
     * the argument, the stored row or the merged copy, depending on which branch runs.
     */
    fun upsertBook(book: Book): Book {
        return with(db.target as AppDatabase) {
            val old = getBookDao().getBook(book.bookId)
            // A book seen for the first time is saved with the new time, but the argument is
            // returned as passed, without that time.
            if (old == null) {
                getBookDao()
                    .saveBook(
                        book.copy(
                            bookUpdateTime = System.currentTimeMillis() / 1000
                        )
                    )
                book
            } else {
                if (book.chapterUpdateTime == old.chapterUpdateTime && book.copyright == old.copyright) {
                    getBookDao()
                        .saveBook(
                            book.copy(
                                bookUpdateTime = System.currentTimeMillis() / 1000,
                                chapterLatestUpdate = old.chapterLatestUpdate,
                                bookUpdateState = old.bookUpdateState
                            )
                        )
                    old
                } else {
                    val update =
                        book.copy(
                            bookUpdateTime = System.currentTimeMillis() / 1000,
                            chapterLatestUpdate = old.chapterLatestUpdate,
                            bookUpdateState = if (book.chapterUpdateTime > old.chapterUpdateTime &&
                                book.lastChapterId != old.lastChapterId
                            ) true else old.bookUpdateState
                        )
                    getBookDao().saveBook(update)
                    update
                }
            }

        }
    }

    /**
     * Runs BookDao.updateBooks with the isOnline flag inside one transaction, so the list is
     * stored as one unit; this method skips the suspending-transaction assertion the other writes
     * make.
     */
    fun saveBooks(
        books: ArrayList<Book>,
        isOnline: Boolean
    ) {
        val bookDao = (db.target as AppDatabase).getBookDao() as BookDao
        val database = bookDao.database
        database.beginTransaction()
        try {
            BookDao.updateBooks(bookDao, books, isOnline)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Emits the full row chosen by the same query as rxUserIdChanged. It has no
     * distinctUntilChanged, so every write to the user table re-emits, even when the row is
     * unchanged.
     */
    fun observeCurrentUser(): x_2<UserInfo?> {
        val userDao = (db.target as AppDatabase).getUserDao()
        val query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        val tables = arrayOf("user")
        @Suppress("UNCHECKED_CAST")
        return androidx.room.RxRoom.createFlowable(userDao.database as AppDatabase_Impl, tables, UserQueryCallable(userDao, query, 1)) as x_2<UserInfo?>
    }

    /**
     * Records that [bookId] was put on the shelf of [userId], for the next cloud shelf sync; an [id]
     * of 0 stores a new operation, numbered by the database.
     */
    fun addShelfOp(userId: Int, bookId: Int, id: Long) {
        (db.target as AppDatabase).openHelper.writableDatabase.execSQL(
            "insert or replace into shelf_op (id, bookId, uid) values (?, ?, ?)",
            arrayOf<Any?>(id.takeIf { it > 0 }, bookId, userId)
        )
    }

    /** Deletes the bookmark [id] of [userId]. */
    fun deleteBookmark(userId: Int, id: Int) {
        (db.target as AppDatabase).openHelper.writableDatabase.execSQL(
            "delete from bookmark where id=? and userId=?", arrayOf<Any>(id, userId)
        )
    }

    /**
     * Keeps the order just created for [skuId] until its purchase is settled; it replaces an older
     * order of the same sku and channel. The purchase token is filled in once the store reports it.
     */
    fun savePaymentOrder(skuId: String, orderType: Int, order: PaymentOrderModel) {
        (db.target as AppDatabase).openHelper.writableDatabase.execSQL(
            "insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) values (?,?,?,?,?,?,?,?,?,?,?,'')",
            arrayOf<Any>(
                skuId, order.orderId, order.coin, order.premium, order.price, order.createTime, order.status,
                order.statusDesc, order.expiryTime, order.channel, orderType
            )
        )
    }

    /** Deletes the stored order [orderId] of [skuId] (without an order id, every order of the sku) once its purchase is settled. */
    fun deletePaymentOrder(skuId: String, orderId: String? = null) {
        val database = (db.target as AppDatabase).openHelper.writableDatabase
        // With orderId null, every stored order of the sku is deleted.
        if (orderId == null) {
            database.execSQL("delete from payment_order where skuId=?", arrayOf<Any>(skuId))
        } else {
            // Both values must match, so a row with this id stored under another sku is kept.
            database.execSQL("delete from payment_order where skuId=? and id=?", arrayOf<Any>(skuId, orderId))
        }
    }
}
