package com.dorteno.app.ui.download.manage

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.FlagNotifyTask
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.DownloadBookInfo
import app.model.Recommend

/**
 * All subscriptions go into disposables and are released together in onCleared.
 */
class DownloadManageViewModel(val mode: Int) : ViewModel() {

    val disposables = CompositeDisposable()

    val repository = AppComponents.createBookRepository()

    /** The downloaded books. */
    val downloadStateSubject: BehaviorSubject<List<DownloadBookInfo>> = BehaviorSubject.create()
    /** The books recommended when nothing is downloaded. */
    val removeStateSubject: BehaviorSubject<Recommend> = BehaviorSubject.create()
    /** A removal finished. */
    val progressSubject: PublishSubject<Boolean> = PublishSubject.create()
    var isFirstLoad: Boolean = true

    /** The row of the book this screen was opened for, to scroll to. */
    val recommendSubject: PublishSubject<Int> = PublishSubject.create()

    // 请求推荐书籍数据
    private fun requestRecommend() {
        // Each recommendation result is pushed to removeStateSubject, for the empty list.
        val recommends = AppComponents.createReadingRepository().getRecommendWithCache("download_chapter_list", null, null)
        recommends.doOnNext { removeStateSubject.onNext(it) }.subscribe()
            .let(::addSubscribe)
    }

    fun removeBooks(bookIds: Set<Int>) {
        // Removal reuses DownloadManageAction kind 0 with the ids and this view model. The
        // subscription is kept so that onCleared disposes it.
        Completable.fromAction(DownloadManageAction(0, bookIds, this))
            .subscribeOn(Schedulers.io())
            .doOnComplete(FlagNotifyTask(this, 1))
            .subscribe()
            .let(::addSubscribe)
    }

    fun observeDownloadList() {
        // Every emitted download list goes through DownloadListObserver to downloadStateSubject.
        repository.rxDownloadList().doOnNext { DownloadListObserver(this)(it) }.subscribe()
            .let(::addSubscribe)
    }

    private fun addSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * This init block comes after the property initializers, so repository and the subjects
     * already exist when the first subscriptions start.
     */
    init {
        observeDownloadList()
        requestRecommend()
    }

}
