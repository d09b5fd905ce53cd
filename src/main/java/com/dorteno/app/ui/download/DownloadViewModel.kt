package com.dorteno.app.ui.download

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.request.ChapterBatchModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.DownloadBookInfo
import app.model.DownloadList
import app.model.UserInfo
import java.util.concurrent.TimeUnit

class DownloadViewModel(
    val bookId: Int,
    val chapterId: Int
) : ViewModel() {
    var bookInfo: Book? = null
    var chapterInfo: DownloadBookInfo? = null
    val disposables = CompositeDisposable()
    val bookRepository: BookDataRepository = AppComponents.createBookRepository()
    val userRepository: UserDataRepository = AppComponents.createUserRepository()
    val chapterRepository: BookDataRepository = AppComponents.createBookRepository()
    /** An unlock that failed: (code, message). */
    val bookInfoSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    val chapterListSubject: PublishSubject<Boolean> = PublishSubject.create()
    /** The reader's coins, for the unlock button. */
    val balanceSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    /** Each value asks for the download offers and the balance again (debounced). */
    val refreshSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Behavior subjects replay their latest value to late subscribers. The publish subjects here
     * deliver only later events.
     */
    val downloadSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    /** The download offers, each marked when its chapters are downloaded already. */
    val downloadListSubject: PublishSubject<DownloadList> = PublishSubject.create()
    /** A failed load: (code, message). */
    val errorSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    /** An unlock that went through. */
    val stateSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    val pageSubject: PublishSubject<DownloadBookInfo> = PublishSubject.create()
    val resultSubject: PublishSubject<List<DownloadBookInfo>> = PublishSubject.create()
    val chapterIds = arrayListOf<Int>()
    val downloadedIds = arrayListOf<Int>()
    /** The user's download tasks that are not finished (status other than 0). */
    val pendingIds = arrayListOf<DownloadBookInfo>()

    /**
     * prepare runs at construction, so loading starts as soon as the factory builds this
     * ViewModel. Its subscription ends in onCleared.
     */
    init {
        prepare()
    }

    /**
     * 监听余额事件（300 毫秒防抖）
     */
    fun observerBalanceAction() {
        disposables.add(
            refreshSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { DownloadViewModelObserveBalanceActionDisposable1(this)(it) }
                .subscribe()
        )
    }

    /**
     * 监听下载书籍信息
     */
    fun observerDownloadBookInfo() {
        disposables.add(
            chapterRepository.rxDownloadBookInfo(bookId)
                .doOnNext { DownloadBookInfoConsumer(this)(it) }
                .subscribe()
        )
    }

    /**
     * 获取下载列表
     */
    fun observerDownloadBookList() {
        disposables.add(chapterRepository.rxDownloadList()
            .doOnNext { DownloadBookListConsumer(this)(it) }
            .subscribe()
        )
    }

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        disposables.add(
            userRepository.rxUser()
                .doOnNext { DownloadViewModelRequestUserInfoDisposable1(this)(it) }
                .subscribe()
        )
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun getChapterIds(ads: Boolean, config: DownloadList? = null) =
        chapterRepository.loadBookExtension(bookId, ads).map {
            // The book's catalog, fetched again when ads is set. Chapters with a negative price
            // are dropped.
            it.filter { chapter -> chapter.price >= 0 }
        }.map { ChapterIdsMapper(it) }.doOnSuccess { ChapterIdsConsumer(this, ads, config)(it) }

    fun getDownloadList() =
        chapterRepository.getListChapterDownload(bookId, chapterId)
            .doOnError { DownloadListErrorHandler(this)(it) }

    /**
     * 判断指定范围的章节是否已下载
     * @param start 章节数量，小于 0 时取全部章节
     * @param end 范围末尾的章节 id
     */
    fun isChaptersDownloaded(start: Int, end: Int): Boolean {
        var s = start
        // Example: ids [10,20,30,40,50], start 2 and end 40 give endIndex 4 and check [30,40]. A
        // negative start checks every id.
        if (s < 0) s = chapterIds.size

        // If end is absent, the window is the first s ids. subList throws when s exceeds endIndex.
        val endIndex = if (chapterIds.contains(end))
            chapterIds.indexOfLast { it == end } + 1
        else
            s
        return chapterIds.subList(endIndex - s, endIndex).all {
            downloadedIds.contains(it)
        }
    }

    /**
     * Loads the book's subscription again, so the unlocked chapters are current; the result
     * itself is not kept.
     */
    fun requestSubscriptionIds() {
        disposables.add(
            bookRepository.getSubscriptionChapterIds(bookId)
                .subscribe({ DownloadViewModelRequestSubscriptionIdsDisposable1(it) }, { it.printStackTrace() })
        )
    }

    /**
     * Unlocks [count] chapters from [startChapterId] on (every later chapter when count is below
     * 0). The outcome goes to stateSubject, a failure to bookInfoSubject.
     */
    fun subscribeChapters(count: Int, startChapterId: Int) {
        val start = chapterIds.indexOf(startChapterId).coerceAtLeast(0)
        val end = if (count < 0) chapterIds.size else minOf(chapterIds.size, start + count)
        val ids = chapterIds.subList(start, end).toIntArray()
        disposables.add(
            bookRepository.coreStore.networkStore.api.batchSubscribeChapters(ChapterBatchModel(bookId, ids))
                .compose(SingleErrorTransformer())
                .subscribe({ stateSubject.onNext(it) }, { DownloadViewModelSubscribeChaptersDisposable2(this)(it) })
        )
    }

    fun prepare() {
        // zip emits only after all three Singles succeed. Any failure skips the result observer.
        disposables.add(
            Single.zip(
                chapterRepository.getBook(bookId, false)
                    .doOnSuccess { BookInfoConsumer(this)(it) },
                getChapterIds(false),
                getDownloadList(),
                { book, ids, list -> PrepareResultCombiner(this)(book, ids, list) }
            ).doOnSuccess { PrepareResultConsumer(this)(it) }.subscribe()
        )
    }
}
