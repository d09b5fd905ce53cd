/*
 * Serves the book shelf from two sources: the network API for grade books, recommendation feedback
 * and cloud sync, and the local Room database for shelf rows scoped to the current user. Three
 * shelf queries build raw statements over extend_book_shelf and wrap them in RxRoom flowables,
 * then map the rows to their result types. The push and pull sync chains pass filters, uploaders
 * and completers through RxCallbackAdapter.
 */
package com.elritix.data

import model.BookInfo
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.BookFolderTask
import app.model.ExtendBookShelf
import app.model.GradeBook
import app.vellerio.BookShelfItemsQuery
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.mapper.toShelfSyncList as buildShelfSyncRequest
import app.mapper.fetchBook

class BookShelfDataRepository(val coreStore: CoreStore) {

    /**
     * The cached section id scopes the request, and here SingleErrorTransformer runs before the
     * mapper, unlike the report repository's calls.
     */
    fun getShelfGradeBook(): Single<List<GradeBook>> {
        return coreStore.networkStore.api.getShelfGradeBook(coreStore.cacheStore.getSection())
            .compose(SingleErrorTransformer()).map(GetShelfGradeBookMapper)
    }

    fun markUnlikeRecommendBook(bookId: Int): Single<MessageModel> {
        return coreStore.networkStore.api.markUnlikeRecommendBook(
            bookId,
            coreStore.cacheStore.getSection()
        ).map(MarkUnlikeRecommendBookMapper)
    }

    fun getFavoriteBookShelf(bookId: Int): Flowable<Boolean> {
        // coreStore.getBalance() is the userId that every query and cache key in this class filters by.
        val userId = coreStore.getBalance()
        val dao = (coreStore.databaseStore.db.target as AppDatabase).extendBookShelfDao()
        // The second argument of acquire is the number of ? placeholders, here 2, and bindLong
        // positions start at 1, so userId fills the first and bookId the second.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)", 2)
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        // Observing extend_book_shelf makes RxRoom re-run the query and emit again after each
        // write to that table.
        return RxRoom.createFlowable(
            dao.database as AppDatabase_Impl,
            arrayOf("extend_book_shelf"),
            BookShelfItemsQuery(dao, query, 2)
        ).map(GetFavoriteBookShelfMapper)
    }

    fun getBookShelf(): Flowable<List<ExtendBookShelf>> {
        val userId = coreStore.getBalance()
        val dao = (coreStore.databaseStore.db.target as AppDatabase).extendBookShelfDao()
        // Unlike getBookShelfAll, this drops rows with bookId of 0 or less and breaks ties on top
        // by orderFile. For rows (top 0, orderFile 5) and (top 1, orderFile 2), the second row
        // comes first because top is sorted descending first.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId>0  order by top desc,`orderFile` desc)", 1)
        query.bindLong(1, userId.toLong())
        return RxRoom.createFlowable(
            dao.database as AppDatabase_Impl,
            arrayOf("extend_book_shelf"),
            BookShelfItemsQuery(dao, query, 1)
        ).map(GetBookShelfAllMapper)
    }

    /** The books on the user's shelf in the local database, read on the calling thread. */
    fun getLocalBooks(): List<BookInfo> =
        (coreStore.databaseStore.db.target as AppDatabase).getBookShelfDao().getBookShelf(coreStore.getBalance())

    fun getBookShelfAll(): Flowable<List<ExtendBookShelf>> {
        val userId = coreStore.getBalance()
        val dao = (coreStore.databaseStore.db.target as AppDatabase).extendBookShelfDao()
        // Keeps every row for the user whatever its bookId, sorted by top and then order, both
        // descending.
        val query = RoomSQLiteQuery.acquire("SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? order by top desc,`order` desc)", 1)
        query.bindLong(1, userId.toLong())
        return RxRoom.createFlowable(
            dao.database as AppDatabase_Impl,
            arrayOf("extend_book_shelf"),
            BookShelfItemsQuery(dao, query, 0)
        ).map(GetBookShelfAllMapper)
    }

    fun pushCloudBookShelfAllWithResponse(token: String): Completable {
        // The key includes the user id, so user 42 reads uer_is_migration:42; a missing key gives
        // false.
        val hasMigration =
            coreStore.cacheStore.getBoolean("uer_is_migration:${coreStore.getBalance()}", false)

        val dao = (coreStore.databaseStore.db.target as AppDatabase).bookShelfDao()
        // Single.just takes a value, so the local shelf is read when this method is called, on the
        // calling thread. If PushCloudBookShelfFilter rejects the request, the Maybe is empty and
        // RxJava 2's flatMapSingle signals NoSuchElementException.
        return Single.just((dao.getBookShelf(coreStore.getBalance())).buildShelfSyncRequest())
            .filter(RxCallbackAdapter(3, PushCloudBookShelfFilter))
            .flatMapSingle(
                RxCallbackAdapter(4, PushCloudBookShelfUploader(this, hasMigration, token))
            )
            .compose(SingleErrorTransformer())
            .flatMapCompletable(RxCallbackAdapter(5, PushCloudBookShelfCompleter(this)))
    }

    fun pullCloudBookShelfAllWithResponse(
        pageSize: Int,
        sectionId: String
    ): Completable {

        // Only a mapped page that passes SingleErrorTransformer reaches
        // PullCloudBookShelfCompleter, which also receives sectionId.
        return coreStore.networkStore.api.pullCloudBookShelfAll(pageSize, sectionId)
            .map(PullCloudBookShelfMapper(this))
            .compose(SingleErrorTransformer())
            .flatMapCompletable(RxCallbackAdapter(0, PullCloudBookShelfCompleter(this, sectionId)))
    }

    fun addToDefaultLibrary(bookId: Int): Completable {
        // AddToDefaultLibraryCompleter runs as a success side effect before
        // AddToDefaultLibraryCompletable, given bookId, produces the result.
        return this.fetchBook(bookId)
            .flatMap(AddToDefaultLibraryMapper(this))
            .doOnSuccess(AddToDefaultLibraryCompleter(this))
            .flatMapCompletable(AddToDefaultLibraryCompletable(this, bookId))
    }

    /**
     * runInTransaction runs BookFolderTask synchronously, so the changes for all bookIds commit
     * together or roll back if the task throws.
     */
    fun updateBookShelfFolder(bookIds: Set<Int>, remove: Boolean) {
        val databaseStore = coreStore.databaseStore
        val userId = coreStore.getBalance()
        (databaseStore.db.target as AppDatabase).runInTransaction(
            BookFolderTask(databaseStore, userId, remove, bookIds)
        )
    }


}
