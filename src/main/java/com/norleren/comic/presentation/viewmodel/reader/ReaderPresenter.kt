package com.norleren.comic.presentation.viewmodel.reader

import com.norleren.comic.data.AccountRepository
import com.norleren.comic.data.ReaderRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.exception.Failure
import com.norleren.comic.domain.model.BookDetail
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.model.SignInStatus
import com.norleren.comic.presentation.common.Resource
import com.norleren.comic.presentation.common.Status
import com.norleren.comic.presentation.model.Page
import com.norleren.comic.remote.model.BalanceModel
import com.norleren.comic.remote.model.SubscribeInfoModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The comic reader of one book: load gives the book (bookDetail) and then its chapters; a chapter
 * asked for comes as its pages, or as a failure: reported by the user, sensitive and not allowed
 * for the book, or locked (10501 not bought, 11601 balance too low), which loadSubscribeInfo then
 * prices against the user's balance.
 */
class ReaderPresenter(@JvmField val bookId: Int, @JvmField val chapterId: Int,
                      @JvmField val repository: ReaderRepository, @JvmField val userRepository: AccountRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val requestDisposables = CompositeDisposable()
    @JvmField val pages: Subject<List<Page>> = PublishSubject.create()
    @JvmField val messages: Subject<String> = PublishSubject.create()
    @JvmField val failures: Subject<Failure> = PublishSubject.create()
    @JvmField val chapters: BehaviorSubject<Resource<List<Chapter>>> = BehaviorSubject.create()
    @JvmField val subscribeInfo: Subject<SignInStatus> = PublishSubject.create()
    @JvmField val balance: BehaviorSubject<SignInStatus> = BehaviorSubject.create()
    @JvmField val bookDetail: BehaviorSubject<BookDetail> = BehaviorSubject.create()
    @JvmField val sensitiveAllowed: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(repository.dataSource.isSensitiveAllowed(bookId))
    /** Locked chapters are bought as they are opened. */
    @JvmField val autoSubscribe: BehaviorSubject<Boolean> =
            BehaviorSubject.createDefault(repository.dataSource.autoSubscribeStore.isOn(bookId))

    /** The book, whether it is on the shelf and the chapter read last; then its chapters. */
    fun load() {
        val books = repository.books
        requestDisposables.add(books.fetchBook(bookId)
                .flatMap { book ->
                    books.shelfIds().onErrorReturnItem(emptySet())
                            .map { ids -> BookDetail(book, bookId in ids, false, books.readChapterId(bookId)) }
                }
                .doOnNext {
                    books.putBook(it.book)
                    bookDetail.onNext(it)
                }
                .flatMapSingle { books.catalog(bookId) }
                .subscribe({ chapters.onNext(Resource.success(it)) },
                        { chapters.onNext(Resource.error(ExceptionMapper.map(it).desc)) }))
    }

    /** Back on screen: chapters that failed to load are asked for again. */
    fun resume() {
        if (chapters.value?.status == Status.ERROR) load()
    }

    fun getChapter(chapterId: Int): Chapter? = chapters.value?.data?.firstOrNull { it.id == chapterId }

    fun hasReported(chapterId: Int): Boolean = repository.dataSource.isReported(bookId, chapterId)

    /** A chapter the user reported is not shown. */
    fun loadChapter(chapterId: Int) {
        if (hasReported(chapterId)) {
            failures.onNext(Failure(Failure.CHAPTER_REPORTED))
            return
        }
        requestChapter(chapterId, false)
    }

    /** The chapter shown even when reported. */
    fun reloadChapter(chapterId: Int) = requestChapter(chapterId, false)

    /** The chapter's pages; with subscribe (or auto purchase on) a locked chapter is bought. */
    fun requestChapter(chapterId: Int, subscribe: Boolean) {
        if (subscribe) repository.dataSource.autoSubscribeStore.setAutoSubscribe(bookId, autoSubscribe.value!!)
        requestDisposables.clear()
        requestDisposables.add(repository.api.getChapterInfo(bookId, chapterId, subscribe || autoSubscribe.value!!, 0)
                .subscribeOn(Schedulers.io())
                .subscribe({ chapter ->
                    if (chapter.sensitive && !sensitiveAllowed.value!!) {
                        failures.onNext(Failure(Failure.CHAPTER_SENSITIVE))
                    } else {
                        pages.onNext(chapter.content.orEmpty().map { Page(chapterId, chapter.title, it.url, it.width, it.height) })
                    }
                }, { failures.onNext(ExceptionMapper.map(it)) }))
    }

    fun saveReadingRecord(chapterId: Int) {
        getChapter(chapterId)?.let { repository.books.saveReadingRecord(bookId, it) }
    }

    /** The chapter's price with the user's balance: the balance, then the offer. */
    fun loadSubscribeInfo(chapterId: String) {
        val api = repository.api
        disposables.add(Single.zip(api.getSubscribeInfo(bookId.toString(), chapterId), api.getSurplus(),
                BiFunction { info: SubscribeInfoModel, surplus: BalanceModel ->
                    SignInStatus(true, coin = surplus.coin, premium = surplus.premium, price = info.price)
                })
                .subscribeOn(Schedulers.io())
                .subscribe({ status ->
                    balance.onNext(status)
                    subscribeInfo.onNext(status)
                }, { messages.onNext(ExceptionMapper.map(it).desc) }))
    }
}

object ReaderPresenterFactory {
    @JvmStatic
    fun create(bookId: Int, chapterId: Int, repository: ReaderRepository, userRepository: AccountRepository) =
            ReaderPresenter(bookId, chapterId, repository, userRepository)
}
