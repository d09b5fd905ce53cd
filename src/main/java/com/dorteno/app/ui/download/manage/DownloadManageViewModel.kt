package com.dorteno.app.ui.download.manage

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.FlagNotifyTask
import com.dorteno.app.ui.download.Function1Consumer
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.result.ComponentResource
import app.result.SuccessState

/**
 * All subscriptions go into disposables and are released together in onCleared.
 */
class DownloadManageViewModel(val mode: Int) : ViewModel() {

    val disposables = CompositeDisposable()

    val repository = AppComponents.createBookRepository()

    val downloadStateSubject: BehaviorSubject<ComponentResource<Any?>> = BehaviorSubject.create()
    val removeStateSubject: BehaviorSubject<ComponentResource<Any?>> = BehaviorSubject.create()
    val progressSubject: PublishSubject<ComponentResource<Any?>> = PublishSubject.create()
    var isFirstLoad: Boolean = true

    val recommendSubject: PublishSubject<ComponentResource<Any?>> = PublishSubject.create()

    // 请求推荐书籍数据
    private fun requestRecommend() {
        // Each recommendation result is pushed to recommendSubject wrapped as SuccessState.
        val recommends = AppComponents.createReadingRepository().getRecommends("download_chapter_list", null, null)
        val consumer = Function1Consumer(9, { result: Any? ->
            recommendSubject.onNext(ComponentResource(SuccessState, result))
        })
        recommends.doOnNext(consumer).subscribe()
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
        val downloads = repository.observeDownloadChapters()
        // Every emitted download list is wrapped as SuccessState before reaching
        // downloadStateSubject.
        val mapped = downloads.map(Function1Consumer(10, { list: List<Any?> -> ComponentResource<Any?>(SuccessState, list) }))
        val consumer = Function1Consumer(11, { result: ComponentResource<Any?> ->
            downloadStateSubject.onNext(result)
        })
        mapped.doOnNext(consumer).subscribe()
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
