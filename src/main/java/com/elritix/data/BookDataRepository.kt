/*
 * Routes book, chapter, reading-time, history, download, reward and subscription requests to
 * CoreStore's network, database or cache stores, and returns most results as RxJava Singles.
 * Server replies usually pass through SingleErrorTransformer and a mapper object, and some work
 * moves onto the io scheduler. Local rows and cache keys are scoped to the current user through
 * coreStore.getBalance(), which deleteDownload also uses as the user id. Downloaded chapter ids
 * are kept as a JSON list under one per-user, per-book cache key, which saveDownloadChapters
 * writes and getDownloadChapterIds reads. getCachedChapterIds observes the RxStore key
 * "cached_chapter_ids", which tryUnlockChapterHandleSuccess invalidates.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.model.Book
import app.model.ChapterItem
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import app.vellerio.CacheWrapper
import com.elritix.data.network.model.ChapterDetailModel
import java.util.concurrent.Callable
import io.reactivex.schedulers.Schedulers
import model.HistoryOperation
import domain.ScoreInfo
import domain.SubscribeIds
import repository.BookRepository
import yb.BookEntityMapper
import java.util.ArrayList
import com.elritix.common.network.model.MessageModel
import java.util.Date
import java.util.Objects

/**
 * Holds no state of its own: every call reads coreStore again, so the user scope follows whatever
 * getBalance() returns at call time.
 */
class BookDataRepository(val coreStore: CoreStore) : BookRepository {

    /**
     * The network call runs synchronously inside fromCallable on an io thread. The local save in
     * doOnSuccess runs only when the chain succeeds, so a failed report leaves the database
     * unchanged.
     */
    fun reportReadingTime(readingTime: Int, bookId: Int, isFirst: Boolean) =
        Single.fromCallable { coreStore.networkStore.reportReadingTime(readingTime, bookId, isFirst) }
            .subscribeOn(Schedulers.io())
            .compose(SingleErrorTransformer())
            .doOnSuccess { coreStore.databaseStore.saveReadingTime(bookId, readingTime) }
            .map { ReportReadingTimeMapper(it) }

    /**
     * Sends the user's reading time of the day that starts at [dayStart] (seconds) that is still to
     * be reported, and marks it reported once the server took it; with none pending nothing is sent.
     */
    fun uploadReadingReport(userId: Int, dayStart: Int, isFirst: Boolean): Single<MessageModel> {
        // The 1000L literal makes the product a Long. For example, dayStart 1,700,000,000 becomes
        // 1.7e12 milliseconds, which would overflow Int. The same date is used both to look up the
        // pending time and to clear it.
        val date = readingDay(Date(dayStart * 1000L))
        // The pending seconds are read on an io thread, and the flatMap then decides whether
        // anything is sent.
        return Single.fromCallable { coreStore.databaseStore.pendingReadingTime(date, userId) }
            .subscribeOn(Schedulers.io())
            .flatMap { seconds ->
                if (seconds <= 0) {
                    // With zero or negative pending seconds, a success message with code 200 is
                    // returned and no request is made.
                    Single.just(MessageModel(200, ""))
                } else {
                    // isFirst is sent as 1 or 0. The pending time is cleared only after a
                    // successful upload, so after a failure it stays pending for a later attempt.
                    coreStore.networkStore.api.uploadReadingReport(userId, date, seconds, if (isFirst) 1 else 0)
                        .compose(SingleErrorTransformer())
                        .doOnSuccess { coreStore.databaseStore.clearPendingReadingTime(date, userId) }
                }
            }
    }

    /**
     * A new RewardTopThreeMap is built for each reply, bound to this bookId.
     */
    fun rewardTopThree(bookId: Int) =
        coreStore.networkStore.api.rewardTopThree(bookId)
            .map { RewardTopThreeMap(bookId)(it) }

    /**
     * Casts the database target to AppDatabase and queries download info for this book and the
     * current user only.
     */
    fun rxDownloadBookInfo(bookId: Int) =
        (coreStore.databaseStore.db.target as AppDatabase).download()
            .queryInfoByBook(bookId, coreStore.getBalance())
            .map { RxDownloadBookInfoMap(it) }

    /**
     * Lists only the current user's downloads.
     */
    fun rxDownloadList() =
        (coreStore.databaseStore.db.target as AppDatabase).download()
            .queryList(coreStore.getBalance())
            .map { RxDownloadListMap(it) }

    fun saveCloudHistory(books: ArrayList<String>) = run {
        Objects.toString(books)
        // After the server accepts the list, SaveCloudHistoryAction receives both the sent ids and
        // the reply before it is mapped.
        coreStore.networkStore.api.historyCloudSave(
            HistoryCloudSave(books.toTypedArray())
        )
            .doOnSuccess { SaveCloudHistoryAction(books)(it) }
            .map { SaveCloudHistoryMap(it) }
    }

    /**
     * Replaces the whole stored list. The key has the form "download_chapters:<user>_<bookId>",
     * for example "download_chapters:7_42", and it must match getDownloadChapterIds. The ids are
     * written as a JSON array of integers with the cache client's Moshi serializer.
     */
    fun saveDownloadChapters(
        bookId: Int,
        chapters: List<Int>
    ): Unit = with(coreStore.cacheStore) {
        set(
            "download_chapters" + ":" + coreStore.getBalance().toString() + "" + "_" + bookId,
            (delegate as CacheClient).serializer.adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType)).toJson(chapters.map { it.toInt() })
        )
    }

    fun searchBookScore(bookId: Int): Single<ScoreInfo> =
        coreStore.networkStore.api.getBookScore(bookId)
            .map { SearchBookScoreMapper(it) }

    /**
     * The error transformer is composed after map, so it also covers failures thrown by
     * CheckAccessOfProofreadMapper.
     */
    fun checkAccessOfProofread(bookId: Int) =
        coreStore.networkStore.api.getUserProofreadChapters(bookId)
            .map { CheckAccessOfProofreadMapper(it) }
            .compose(SingleErrorTransformer())

    /**
     * Deletes every historyOp row of the current user.
     */
    fun deleteAllDownloads() {
        (coreStore.databaseStore.db.target as AppDatabase).historyOp().deleteAll(coreStore.getBalance())
    }

    /**
     * Empties both the catalog store and the chapter store opened for this book.
     */
    fun clearCaches(bookId: Int) {
        CacheClient.openCatalogStore(bookId).clearAll()
        CacheClient.openChapterStore(bookId).clearAll()
    }

    /**
     * Clears the user's read record of the book (the chapter and position reached in its library
     * row), so it leaves the reading history.
     */
    fun deleteReadRecord(bookId: Int) {
        (coreStore.databaseStore.db.target as AppDatabase).openHelper.writableDatabase.execSQL(
            "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?",
            arrayOf<Any>(bookId, coreStore.getBalance())
        )
        (coreStore.databaseStore.db.target as AppDatabase).invalidationTracker.notifyObserversByTableNames("library")
    }

    fun deleteCloudHistory(books: ArrayList<String>) =
        coreStore.networkStore.api.historyCloudDelete(
            HistoryCloudDelete(books.toTypedArray())
        )
            .map { DeleteCloudHistoryMapper(it) }

    /**
     * Sets the download state to -1, -1 first, then deletes the user's downloaded chapter rows for
     * the book.
     */
    fun deleteDownload(bookId: Int) {
        val userId = coreStore.getBalance()
        coreStore.databaseStore.updateDownloadState(userId, bookId, -1, -1)
        (coreStore.databaseStore.db.target as AppDatabase).downloadChapter().deleteAll(bookId, userId)
    }

    fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray) =
        coreStore.networkStore.api.getBatchSubscribeInfo(
            ChapterBatchModel(bookId, chapterIds)
        )
            .map { GetBatchSubscribeInfoMapper(it) }
            .compose(SingleErrorTransformer())

    /**
     * Single.defer makes BookLoadTask (kind 1) build its Single only on subscription, and
     * subscribeOn runs that work on an io thread.
     */
    fun getBook(bookId: Int, isSync: Boolean): Single<Book> =
        Single.defer(BookLoadTask(this, bookId, 1, isSync) as Callable<SingleSource<Book>>)
            .subscribeOn(Schedulers.io())

    /** The book's chapter list: the stored catalog unless [forceRefresh] or it is empty (see [BookLoadTask], kind 0). */
    fun loadBookExtension(bookId: Int, forceRefresh: Boolean): Single<List<ChapterItem>> =
        Single.defer(BookLoadTask(this, bookId, 0, forceRefresh) as Callable<SingleSource<List<ChapterItem>>>)

    /**
     * blockingGet waits inside map on the getBook thread until the extension has loaded. The
     * result pairs the book with its extension.
     */
    fun getBookAndExtension(bookId: Int) =
        getBook(bookId, false)
            .map { book -> Pair(book, getBookExtension(bookId, false).blockingGet()) }

    /**
     * When isSync is set, the fetched books are converted to entities and saved with flag true
     * before they are mapped.
     */
    fun getBookBatchShelf(bookIds: IntArray, isSync: Boolean) =
        coreStore.networkStore.getBatchBooks(bookIds)
            .doOnSuccess { books -> if (isSync) coreStore.databaseStore.saveBooks(ArrayList(books.map { BookEntityMapper.toBookEntity(it) }), true) }
            .map { BookBatchMapper(it) }
            .compose(SingleErrorTransformer())

    /**
     * coreStore.getBookExtension is a synchronous call, so fromCallable moves it onto an io
     * thread.
     */
    fun getBookExtension(bookId: Int, isSync: Boolean) =
        Single.fromCallable { coreStore.getBookExtension(bookId, isSync) }
            .subscribeOn(Schedulers.io())

    fun getBookFreeInfo(bookId: Int) =
        coreStore.networkStore.api.getBookFreeInfo(bookId)
            .map { BookFreeInfoMapper(it) }
            .compose(SingleErrorTransformer())

    /**
     * Returns at most 50 of the current user's reading rows.
     */
    fun getBookHistorys() =
        (coreStore.databaseStore.db.target as AppDatabase).readBooks()
            .listBeReading(coreStore.getBalance(), 50)
            .map { BookHistoryMapper(it) }

    fun getBookRewardList(bookId: Int, userId: Int) =
        coreStore.networkStore.api.bookRewardList(bookId, 1, 15, userId)
            .map { BookRewardListMapper(it) }

    fun getBookRewardRanking(bookId: Int) =
        coreStore.networkStore.api.bookRewardRanking(bookId, 20)
            .map { BookRewardRankingMapper(it) }

    /**
     * Recomputes getDownloadChapterIds for the key "cached_chapter_ids", which
     * tryUnlockChapterHandleSuccess invalidates after caching a chapter.
     */
    fun getCachedChapterIds(bookId: Int) =
        RxStore.observeKey("cached_chapter_ids") { getDownloadChapterIds(bookId) }

    /**
     * Replies that DedicatedCouponFilter rejects are dropped before mapping.
     */
    fun getDedicatedCouponInfo(userId: Int) =
        coreStore.networkStore.getDedicatedCouponInfo(userId)
            .filter { DedicatedCouponFilter(it) }
            .map { DedicatedCouponMapper(it) }

    /**
     * The transformer here comes before map, so errors raised by DedicatedPrizeMapper pass through
     * it unhandled.
     */
    fun getDedicatedCouponPrize(couponId: Int, userId: Int) =
        coreStore.networkStore.api.getDedicatedCouponPrize(couponId, userId)
            .compose(SingleErrorTransformer())
            .map { DedicatedPrizeMapper(it) }

    /**
     * Reads the list saveDownloadChapters wrote, using the same key. A stored "[3,5]" yields [3,
     * 5].
     */
    fun getDownloadChapterIds(bookId: Int): List<Int> = with(coreStore.cacheStore) {
        getString(
            "download_chapters" + ":" + coreStore.getBalance().toString() + "" + "_" + bookId,
            ""
        ).let { localPreference ->
            if (localPreference.isBlank()) {
                // A missing key reads back as blank, and so does an empty stored value; both give
                // no ids.
                emptyList()
            } else {
                (delegate as CacheClient).serializer.adapter<List<Int?>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType)).fromJson(localPreference)
                    ?.map { item -> item!! }
                    ?: emptyList()
            }
        }
    }

    /**
     * A row whose id is null is turned into an operation with id 0L.
     */
    fun getHistoryOperations(): List<HistoryOperation> =
        (coreStore.databaseStore.db.target as AppDatabase).historyOp()
            .getAll(coreStore.getBalance())
            // rows come newest first, so only the latest entry of each book is kept
            .distinctBy { it.bookId }
            .map { HistoryOperation(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }

    /** The history changes still to send, each with the position its book was read to. */
    fun localReadLog(): List<HistoryOperation> =
        getHistoryOperations().map { it.copy(offset = coreStore.getBookExtension(it.bookId, false).chapterPosition) }

    fun getLasePageBookInfo(onePageBookId: Int) =
        coreStore.networkStore.getLastPageBookInfo(onePageBookId)
            .compose(SingleErrorTransformer())
            .map { LastPageBookInfoMapper(it) }

    fun getListChapterDownload(bookId: Int, chapterId: Int?) =
        coreStore.networkStore.api.getListChapterDownload(bookId, chapterId)
            .map { ChapterDownloadListMapper(it) }

    fun getReadLog(bookId: Int) =
        coreStore.networkStore.api.readLog(bookId)
            .compose(SingleErrorTransformer())
            .map { ReadLogMapper(it) }

    /**
     * A positive getBalance() counts as signed in. On success, SubscriptionChapterIdsSaver stores
     * the ids before the reply is mapped.
     */
    fun getSubscriptionChapterIds(bookId: Int) =
        if (coreStore.getBalance() > 0) {
            coreStore.networkStore.api.getSubscription(bookId, true)
                .compose(SingleErrorTransformer())
                .doOnSuccess { SubscriptionChapterIdsSaver(this, bookId)(it) }
                .map { SubscriptionChapterIdsMapper(it) }
        } else {
            // no signed-in user: answer with an empty subscription
            Single.just(SubscriptionChapterIdsMapper(BookSubscriptionModel()))
        }

    /**
     * The chapters of the book the user has unlocked, from the server: their ids and whether the
     * whole book is. A signed-out user has none.
     */
    fun getSubscriptionIds(bookId: Int): Single<SubscribeIds> =
        if (coreStore.getBalance() > 0) {
            // The reply is narrowed to its chapter ids and whole-book flag.
            coreStore.networkStore.api.getSubscription(bookId, true)
                .compose(SingleErrorTransformer())
                .map { SubscribeIds(it.chapterIds, it.wholeSubscribed) }
        } else {
            // When signed out, no request is made: the result is an empty id array and false.
            Single.just(SubscribeIds(IntArray(0), false))
        }

    fun isNewBook2(bookId: Int) =
        coreStore.networkStore.api.isNewBook(bookId)
            .map { IsNewBookChecker(it) }

    /** Likes the book from its end page. */
    fun voteLike(bookId: Int) =
        coreStore.networkStore.api.voteLike(bookId)
            .compose(SingleErrorTransformer())
            .map { DedicatedPrizeMapper(it) }

    fun postBookScore(bookId: Int, score: Int) =
        coreStore.networkStore.api.postMyScore(bookId, 0, score)
            .map { PostBookScoreMapper(it) }

    /**
     * The arguments go to the api in the order sort, abId, order. PullCloudHistoryMapper gets this
     * repository to work with.
     */
    fun pullCloudHistory(abId: Int, sort: String, order: String) =
        coreStore.networkStore.api.pullCloudHistory(sort, abId, order)
            .compose(SingleErrorTransformer())
            .map { PullCloudHistoryMapper(this)(it) }

    /**
     * What [ChapterUnlockCallable] runs on a chapter the server sent: unless notCache, a readable
     * chapter (lock state 1) goes into the book's chapter store and the cached chapter ids are read again.
     */
    fun tryUnlockChapterHandleSuccess(notCache: Boolean, bookId: Int) = Consumer<com.elritix.data.network.model.ChapterDetailNewModel> { response ->
        if (!notCache && response.lockState == 1) {
            // Only unlocked chapters (lock state 1) are cached, and only when notCache is false.
            coreStore.cacheStore.cacheChapterDetail(bookId, response.detail)
            // Invalidating the key makes getCachedChapterIds observers recompute the cached
            // chapter ids.
            RxStore.invalidate("cached_chapter_ids")
        }
    }

    /** Keeps a chapter's paragraph comment counts, stamped now for the current user, where [ParagraphCommentsCallable] reads them. */
    fun CacheWrapper.saveParagraphComments(bookId: Int, chapterId: Int, counts: Map<String, Int>) =
        cacheParagraphs(bookId, chapterId, counts, System.currentTimeMillis(), coreStore.getBalance())

}
