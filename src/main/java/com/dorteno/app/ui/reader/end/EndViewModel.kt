package com.dorteno.app.ui.reader.end

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import app.model.Book
import app.model.BookInfo2
import app.model.DedicatedData
import app.model.LastPageBookInfo
import app.model.ShareInfo
import app.result.ComponentResource
import com.dorteno.app.ui.download.manage.DownloadManageAction

class EndViewModel(
    val bookId: Int,
    val bookRepository: BookDataRepository,
    val recommendRepository: RecommendDataRepository
) : ViewModel() {

    /** The share info and the author follow go through this repository. */
    val injectedData = AppComponents.createSettingRepository()
    /**
     * Holds every subscription made in loadData so they share one lifetime.
     */
    val disposables = CompositeDisposable()

    /** The finished book. */
    val bookInfoSubject = io.reactivex.subjects.BehaviorSubject.create<Book>()
    /** The recommended books once all arrived, or the error that stopped them. */
    val bookErrorSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<List<BookInfo2>>>()
    /** Each recommended book as it arrives; it completes after the last one. */
    val fixEndPageBookSubject = io.reactivex.subjects.PublishSubject.create<BookInfo2>()
    /** The index of the next recommended book to fetch. */
    val endPageBookSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    /** The outcome of a like. */
    val recommendSubject = io.reactivex.subjects.PublishSubject.create<ComponentResource<Boolean>>()
    /** The outcome of a coupon claim. */
    val giftShareSubject = io.reactivex.subjects.PublishSubject.create<ComponentResource<Boolean>>()
    /** The share info: loading, loaded or failed. */
    val couponSubject = io.reactivex.subjects.PublishSubject.create<ComponentResource<ShareInfo>>()
    /** The dedicated coupon on offer. */
    val readingSubject = io.reactivex.subjects.PublishSubject.create<DedicatedData>()
    /** The book's last-page state (finished, author follow). */
    val visibilitySubject = io.reactivex.subjects.BehaviorSubject.create<LastPageBookInfo>()

    /**
     * loadData runs during construction, so every property it touches must be declared above this
     * block.
     */
    init {
        loadData()
    }

    fun loadData() {
        getBook(bookId)

        disposables.add(
            bookRepository.getLasePageBookInfo(bookId)
                .doOnSuccess { EndViewModelLastPageBook(this)(it) }
                .subscribe()
        )

        disposables.add(
            bookRepository.getDedicatedCouponInfo(bookId)
                .doOnSuccess { EndViewModelDedicatedData(this)(it) }
                .subscribe()
        )

        // Each value on endPageBookSubject, starting with the seed 0, fetches that recommended
        // book; its success handler asks for the next index until the last one.
        disposables.add(
            endPageBookSubject
                .flatMapSingle { EndViewModelFetchEndPageBook(this)(it) }
                .subscribe()
        )

        // Collects the incoming end page books and publishes them once the source completes
        val list = ArrayList<BookInfo2>()
        disposables.add(
            fixEndPageBookSubject
                .doOnNext { EndViewModelFixEndPageBook(list)(it) }
                .doOnComplete(DownloadManageAction(3, this, list))
                .subscribe()
        )

        // This is emitted after the subscription above is added, so the seed 0 reaches the
        // recommendation fetch.
        endPageBookSubject.onNext(0)
    }

    /** Loads the book; it goes to bookInfoSubject, and a failure is only printed. */
    fun getBook(bookId: Int) {
        disposables.add(
            bookRepository.getBook(bookId, false)
                .subscribe({ EndViewModelFetchBookSuccess(this)(it) }, { EndViewModelFetchBookError()(it) })
        )
    }

    /** Likes the book; the outcome goes to recommendSubject. */
    fun voteLike() {
        disposables.add(
            bookRepository.voteLike(bookId)
                .subscribe({ EndViewModelVoteLikeSubscribe(this)(it) }, { EndViewModelVoteLikeError(this)(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
