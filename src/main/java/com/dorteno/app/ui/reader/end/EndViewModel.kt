package com.dorteno.app.ui.reader.end

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import app.model.BookInfo2
import app.model.DedicatedData

class EndViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val recommendRepository: RecommendDataRepository
) : ViewModel() {

    private val injectedData = AppComponents.createSettingRepository()
    /**
     * Holds every subscription made in loadData so they share one lifetime.
     */
    private val disposables = CompositeDisposable()

    private val bookInfoSubject = io.reactivex.subjects.BehaviorSubject.create<BookInfo2>()
    private val bookErrorSubject = io.reactivex.subjects.BehaviorSubject.create<Throwable?>()
    private val fixEndPageBookSubject = io.reactivex.subjects.PublishSubject.create<BookInfo2>()
    private val endPageBookSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val recommendSubject = io.reactivex.subjects.PublishSubject.create<List<BookInfo2>>()
    private val giftShareSubject = io.reactivex.subjects.PublishSubject.create<Any?>()
    private val couponSubject = io.reactivex.subjects.PublishSubject.create<DedicatedData>()
    private val readingSubject = io.reactivex.subjects.PublishSubject.create<Int?>()
    private val visibilitySubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    /**
     * loadData runs during construction, so every property it touches must be declared above this
     * block.
     */
    init {
        loadData()
    }

    fun loadData() {
        val disposable = bookRepo.loadBook(bookId, false)
            .subscribe(
                { book ->
                    bookInfoSubject.onNext(book)
                },
                {
                }
            )
        disposables.add(disposable)

        disposables.add(
            bookRepo.getLastPageBookInfo(bookId)
                .doOnSuccess { endPageBookSubject.onNext(it) }
                .subscribe()
        )

        disposables.add(
            bookRepo.getDedicatedCouponInfo(bookId)
                .doOnSuccess { couponSubject.onNext(it) }
                .subscribe()
        )

        // Each value on endPageBookSubject, including the seed 0 and the last-page result, starts
        // its own recommendation fetch whose result goes to recommendSubject.
        disposables.add(
            endPageBookSubject
                .flatMapSingle {
                    recommendRepository.getBooksByAlgorithm(bookId, it)
                        .doOnSuccess { books -> recommendSubject.onNext(books) }
                }
                .subscribe()
        )

        // Collects the incoming end page books and publishes them once the source completes
        val list = ArrayList<BookInfo2>()
        disposables.add(
            fixEndPageBookSubject
                .doOnNext { list.add(it) }
                .doOnComplete { recommendSubject.onNext(list) }
                .subscribe()
        )

        // This is emitted after the subscription above is added, so the seed 0 reaches the
        // recommendation fetch.
        endPageBookSubject.onNext(0)
    }
}
