package com.elritix.data

import com.elritix.common.transform.KeyObserver
import com.elritix.common.transform.resolveSingle
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapping.toBookSubscription
import mapping.toDomain
import model.HistoryOperation
import repository.BookRepository
import java.util.ArrayList
import java.util.Objects

class BookDataRepository(val coreStore: CoreStore) : BookRepository {

    /**
     * fromCallable defers the network report until subscription. The reading time is saved locally
     * only after resolveSingle lets the response through, so a rejected report leaves the database
     * untouched.
     */
    override fun reportReadingTime(readingTime: Int, bookId: Int, isFirst: Boolean) =
        Single.fromCallable { coreStore.networkStore.reportReadingTime(readingTime, bookId, isFirst) }
            .subscribeOn(Schedulers.io())
            .compose(resolveSingle())
            .doOnSuccess { coreStore.databaseStore.saveReadingTime(bookId, readingTime) }
            .map { it.toDomain() }

    override fun rewardTopThree(bookId: Int) =
        coreStore.networkStore.api.rewardTopThree(bookId)
            .map { it.toDomain(bookId) }

    override fun rxDownloadBookInfo(bookId: Int) =
        coreStore.databaseStore.provider.database.download()
            .queryInfoByBook(bookId, coreStore.getBalance())
            .map { it.toDomain() }

    override fun rxDownloadList() =
        coreStore.databaseStore.provider.database.download()
            .queryList(coreStore.getBalance())
            .map { it.toDomain() }

    override fun saveCloudHistory(books: ArrayList<String>) = run {
        Objects.toString(books)
        coreStore.networkStore.api.historyCloudSave(
            HistoryCloudSave(books.toTypedArray())
        )
            .doOnSuccess { Objects.toString(books) }
            .map { it.toDomain() }
    }

    /**
     * This writes under the same key that getDownloadChapterIds reads, and it replaces any list
     * already stored for the book.
     */
    override fun saveDownloadChapters(
        bookId: Int,
        chapters: List<Int>
    ): Unit = with(coreStore.cacheStore) {
        set(
            "download_chapters" + ":" + coreStore.getBalance().toString() + "" + "_" + bookId,
            com.facebook.appevents.cloudbridge.c_2.o(
                cache.moshi(),
                Int::class.javaObjectType,
                chapters.map { it.toInt() }
            )
        )
    }

    override fun searchBookScore(bookId: Int) =
        coreStore.networkStore.api.getBookScore(bookId)
            .map { it.toDomain() }

    override fun checkAccessOfProofread(bookId: Int) =
        coreStore.networkStore.api.getUserProofreadChapters(bookId)
            .map { it.toDomain() }
            .compose(resolveSingle())

    override fun deleteAllDownloads() {
        coreStore.databaseStore.provider.database.historyOp().deleteAll(coreStore.getBalance())
    }

    /**
     * Only the catalog and chapter caches for this book are cleared. Download records in the
     * database stay as they are.
     */
    override fun clearCaches(bookId: Int) {
        coreStore.cacheStore.cache.openCatalogStore(bookId).clearAll()
        coreStore.cacheStore.cache.openChapterStore(bookId).clearAll()
    }

    override fun deleteCloudHistory(books: ArrayList<String>) =
        coreStore.networkStore.api.historyCloudDelete(
            HistoryCloudDelete(books.toTypedArray())
        )
            .map { it.toDomain() }

    override fun deleteDownload(bookId: Int) {
        val userId = coreStore.getBalance()
        // The download state is set to -1 before the chapter rows for this book and user are
        // removed.
        coreStore.databaseStore.updateDownloadState(userId, bookId, -1, -1)
        coreStore.databaseStore.provider.database.downloadChapter().deleteAll(bookId, userId)
    }

    override fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray) =
        coreStore.networkStore.api.getBatchSubscribeInfo(
            ChapterBatchModel(bookId, chapterIds)
        )
            .map { it.toDomain() }
            .compose(resolveSingle())

    override fun getBook(bookId: Int, isSync: Boolean) =
        Single.fromCallable { coreStore.getBook(bookId, isSync) }
            .subscribeOn(Schedulers.io())

    /**
     * The extension is fetched with a blocking call inside map, so it runs after the book has
     * loaded, on the same io thread, and any error it raises fails the whole pair.
     */
    override fun getBookAndExtension(bookId: Int) =
        getBook(bookId, false)
            .map { book -> Pair(book, getBookExtension(bookId, false).blockingGet()) }

    /**
     * Books are stored only when isSync is true, and the save runs before resolveSingle checks the
     * response.
     */
    override fun getBookBatchShelf(bookIds: IntArray, isSync: Boolean) =
        coreStore.networkStore.getBatchBooks(bookIds)
            .doOnSuccess { books -> if (isSync) coreStore.databaseStore.saveBooks(books) }
            .map { it.toDomain() }
            .compose(resolveSingle())

    override fun getBookExtension(bookId: Int, isSync: Boolean) =
        Single.fromCallable { coreStore.getBookExtension(bookId, isSync) }
            .subscribeOn(Schedulers.io())

    override fun getBookFreeInfo(bookId: Int) =
        coreStore.networkStore.api.getBookFreeInfo(bookId)
            .map { it.toDomain() }
            .compose(resolveSingle())

    override fun getBookHistorys() =
        coreStore.databaseStore.provider.database.readBooks()
            .listBeReading(coreStore.getBalance(), 50)
            .map { it.toDomain() }

    override fun getBookRewardList(bookId: Int, userId: Int) =
        coreStore.networkStore.api.bookRewardList(bookId, 1, 15, userId)
            .map { list -> list.map { it.toDomain() } }

    override fun getBookRewardRanking(bookId: Int) =
        coreStore.networkStore.api.bookRewardRanking(bookId, 20)
            .map { it.toDomain() }

    override fun getCachedChapterIds(bookId: Int) =
        KeyObserver.observeKey("cached_chapter_ids") { getDownloadChapterIds(bookId) }

    /**
     * The filter turns the Single into a Maybe. A coupon whose id is 0 or below completes empty
     * instead of emitting.
     */
    override fun getDedicatedCouponInfo(userId: Int) =
        coreStore.networkStore.getDedicatedCouponInfo(userId)
            .filter { it.id > 0 }
            .map { it.toDomain() }

    override fun getDedicatedCouponPrize(couponId: Int, userId: Int) =
        coreStore.networkStore.api.getDedicatedCouponPrize(couponId, userId)
            .compose(resolveSingle())
            .map { it.toDomain() }

    /**
     * The key must match the one built in saveDownloadChapters character for character. With a
     * getBalance() of 7 and book 12 it is "download_chapters:7_12", so a different getBalance()
     * value reads a different list.
     */
    override fun getDownloadChapterIds(bookId: Int): List<Int> = with(coreStore.cacheStore) {
        getString(
            "download_chapters" + ":" + coreStore.getBalance().toString() + "" + "_" + bookId,
            ""
        ).let { localPreference ->
            if (localPreference.isBlank()) {
                // A blank value means nothing was stored for this key, so the answer is an empty
                // list rather than a parse attempt.
                emptyList()
            } else {
                // A null parse result falls back to an empty list, but a null element inside the
                // list throws at the !!.
                com.facebook.appevents.cloudbridge.c_2.n(cache.moshi(), Int::class.javaObjectType, localPreference)
                    ?.map { item -> item!! }
                    ?: emptyList()
            }
        }
    }

    override fun getHistoryOperations(): List<HistoryOperation> =
        coreStore.databaseStore.provider.database.historyOp()
            .getAll(coreStore.getBalance())
            // rows come newest first, so only the latest entry of each book is kept
            .distinctBy { it.bookId }
            .map { HistoryOperation(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }

    override fun getLasePageBookInfo(onePageBookId: Int) =
        coreStore.networkStore.getLastPageBookInfo(onePageBookId)
            .compose(resolveSingle())
            .map { it.toDomain() }

    override fun getListChapterDownload(bookId: Int, chapterId: Int?) =
        coreStore.networkStore.api.getListChapterDownload(bookId, chapterId)
            .map { it.toDomain() }

    override fun getReadLog(bookId: Int) =
        coreStore.networkStore.api.readLog(bookId)
            .compose(resolveSingle())
            .map { it.toDomain() }

    /**
     * When getBalance() is zero or below, no request is made and an empty subscription is
     * returned.
     */
    override fun getSubscriptionChapterIds(bookId: Int) =
        if (coreStore.getBalance() > 0) {
            // The subscription is cached only after resolveSingle accepts the response, so a
            // failed call leaves the old cache in place.
            coreStore.networkStore.api.getSubscription(bookId, true)
                .compose(resolveSingle())
                .doOnSuccess { subscription -> coreStore.cacheStore.saveSubscription(bookId, subscription) }
                .map { it.toBookSubscription() }
        } else {
            // no signed-in user: answer with an empty subscription
            Single.just(BookSubscriptionModel().toBookSubscription())
        }

    override fun isNewBook2(bookId: Int) =
        coreStore.networkStore.api.isNewBook(bookId)
            .map { it.toDomain() }

    override fun postBookScore(bookId: Int, score: Int) =
        coreStore.networkStore.api.postMyScore(bookId, 0, score)
            .map { it.toDomain() }

    override fun pullCloudHistory(abId: Int, sort: String, order: String) =
        coreStore.networkStore.api.pullCloudHistory(sort, abId, order)
            .compose(resolveSingle())
            .map { it.toDomain() }

}
