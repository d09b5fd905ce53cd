package com.dorteno.app.ui.download.manage

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.FlagNotifyTask
import com.dorteno.app.ui.download.Function1Consumer
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.q_2
import app.result.Resource
import app.result.SuccessState
import yd.SchedulerPool

/**
 * All subscriptions go into disposables and are released together in onCleared.
 */
class DownloadManageViewModel(val mode: Int) : ViewModel() {

    val disposables = CompositeDisposable()

    val repository = AppComponents.createBookRepository()

    val downloadStateSubject: io.reactivex.subjects.c_2<Resource<Any?>> = io.reactivex.subjects.c_2.create()
    val removeStateSubject: io.reactivex.subjects.c_2<Resource<Any?>> = io.reactivex.subjects.c_2.create()
    val progressSubject: io.reactivex.subjects.f<Resource<Any?>> = io.reactivex.subjects.f.create()
    var isFirstLoad: Boolean = true

    val recommendSubject: io.reactivex.subjects.f<Resource<Any?>> = io.reactivex.subjects.f.create()

    // 请求推荐书籍数据
    private fun requestRecommend() {
        // Each recommendation result is pushed to recommendSubject wrapped as SuccessState.
        val recommends = AppComponents.createReadingRepository().getRecommends("download_chapter_list", null, null)
        val consumer = Function1Consumer(9, { result: Any? ->
            recommendSubject.onNext(Resource(SuccessState, result))
        })
        q_2(recommends, consumer, Functions.d, Functions.c).d()
            .let(::addSubscribe)
    }

    fun removeBooks(bookIds: Set<Int>) {
        // Removal reuses DownloadManageAction kind 0 with the ids and this view model. The
        // subscription is kept so that onCleared disposes it.
        io.reactivex.internal.operators.completable.c_2(DownloadManageAction(0, bookIds, this), 1)
            .h(SchedulerPool.io)
            .c(FlagNotifyTask(this, 1))
            .e()
            .let(::addSubscribe)
    }

    fun observeDownloadList() {
        val downloads = repository.observeDownloadChapters()
        // Every emitted download list is wrapped as SuccessState before reaching
        // downloadStateSubject.
        val mapped = i0_2(downloads, Function1Consumer(10, { list: List<Any?> -> Resource<Any?>(SuccessState, list) }), 1)
        val consumer = Function1Consumer(11, { result: Resource<Any?> ->
            downloadStateSubject.onNext(result)
        })
        q_2(mapped, consumer, Functions.d, Functions.c).d()
            .let(::addSubscribe)
    }

    private fun addSubscribe(disposable: Disposable) {
        disposables.b(disposable)
    }

    override fun onCleared() {
        disposables.e()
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
