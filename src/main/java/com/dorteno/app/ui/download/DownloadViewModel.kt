package com.dorteno.app.ui.download

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.DownloadBookInfo
import app.model.DownloadList
import java.util.concurrent.TimeUnit

class DownloadViewModel(
    val bookId: Int,
    val chapterId: Int
) : ViewModel() {
    var bookInfo: Book? = null
    var chapterInfo: DownloadBookInfo? = null
    val disposable = CompositeDisposable()
    val bookRepository: BookDataRepository = AppComponents.createBookRepository()
    val userRepository: UserDataRepository = AppComponents.createRankRepository()
    val chapterRepository: BookDataRepository = AppComponents.createBookRepository()
    val bookInfoAction: PublishSubject<Any> = PublishSubject.create()
    val chapterListAction: PublishSubject<Any> = PublishSubject.create()
    val balanceAction: PublishSubject<Any> = PublishSubject.create()
    /**
     * Behavior subjects replay their latest value to late subscribers. The publish subjects here
     * deliver only later events.
     */
    val downloadAction: BehaviorSubject<Any> = BehaviorSubject.create()
    val downloadListAction: PublishSubject<Any> = PublishSubject.create()
    val errorAction: PublishSubject<Any> = PublishSubject.create()
    val stateAction: BehaviorSubject<Any> = BehaviorSubject.create()
    val pageAction: PublishSubject<Any> = PublishSubject.create()
    val resultAction: PublishSubject<Any> = PublishSubject.create()
    val chapterIds = arrayListOf<Int>()
    val downloadedIds = arrayListOf<Int>()
    val pendingIds = arrayListOf<Int>()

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
        disposable.add(
            balanceAction
                .debounce(300, TimeUnit.MILLISECONDS)
                .doOnNext(DownloadBalanceObserver(this))
                .subscribe()
        )
    }

    /**
     * 监听下载书籍信息
     */
    fun observerDownloadBookInfo() {
        disposable.add(
            chapterRepository.rxDownloadBookInfo(bookId)
                .doOnNext(DownloadBookInfoObserver(this))
                .subscribe()
        )
    }

    /**
     * 获取下载列表
     */
    fun observerDownloadBookList() {
        disposable.add(chapterRepository.rxDownloadList()
            .doOnNext(DownloadBookListObserver(this))
            .subscribe()
        )
    }

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        disposable.add(
            userRepository.rxUser()
                .doOnNext(DownloadUserInfoObserver(this))
                .subscribe()
        )
    }

    override fun onCleared() {
        disposable.dispose()
    }

    fun getChapterIds(ads: Boolean, config: DownloadList? = null) =
        chapterRepository.getBookBatchShelf(bookId, ads).map {
            // Only the first book of the batch is read, and an empty list fails the Single.
            // Chapters with a negative price are dropped.
            it.books[0].chapters
                .filter { chapter -> chapter.price >= 0 }
                .map { chapter -> chapter.id }
        }.doOnSuccess(DownloadChapterIdsObserver(this, ads, config))

    fun getDownloadList() =
        chapterRepository.listChapterDownload(bookId, chapterId)
            .doOnError(DownloadListObserver(this))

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

    fun prepare() {
        // zip emits only after all three Singles succeed. Any failure skips the result observer.
        disposable.add(
            Single.zip(
                chapterRepository.getListChapterDownloadInfo(bookId, false)
                    .doOnSuccess(DownloadBookObserver(this)),
                getChapterIds(false),
                getDownloadList(),
                DownloadPrepareObserver(this)
            ).doOnSuccess(DownloadPrepareResultObserver(this)).subscribe()
        )
    }
}
