package com.dorteno.app.ui.exclusive

import androidx.lifecycle.ViewModel
import bb.ErrorHelper
import com.dorteno.app.ui.download.Function1Consumer
import com.elritix.data.StoreRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.q_2
import app.model.RecommendPage
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.LoadingState
import app.result.ComponentResource
import app.result.SuccessState

class ExclusiveViewModel(private val storeRepository: StoreRepository, private val channelId: String) : ViewModel() {

    private val disposables = CompositeDisposable()

    val homeDataSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<StoreRecommend>>> = io.reactivex.subjects.BehaviorSubject.create()
    val moreRecommendSubject: io.reactivex.subjects.PublishSubject<ComponentResource<RecommendPage>> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Channel data is loaded once at creation with isCache set to false.
     */
    init {
        requestHomeData(false)
    }

    fun requestHomeData(isCache: Boolean) {
        // LoadingState is pushed before the request starts. Each call adds a new subscription and
        // leaves earlier ones in place until onCleared.
        homeDataSubject.onNext(ComponentResource(LoadingState, null))
        val homeData = storeRepository.getChannelData(channelId, null, isCache)
        val mapped = i0_2(homeData, Function1Consumer(17, { list: List<StoreRecommend> ->
            ComponentResource(SuccessState, list)
        }), 1)
        // A Throwable becomes a ComponentError carrying the code and description from ErrorHelper,
        // with null data.
        val recovered = i0_2(mapped, Function1Consumer(18, { e: Throwable ->
            val code = ErrorHelper.errorCode(e, "it", e)
            val desc = ErrorHelper.errorDesc(e, "desc")
            ComponentResource<List<StoreRecommend>>(ComponentError(code, desc), null)
        }), 0)
        val consumer = Function1Consumer(19, { result: ComponentResource<List<StoreRecommend>> ->
            homeDataSubject.onNext(result)
        })
        q_2(recovered, consumer, Functions.d, Functions.c).d()
            .let(::addSubscribe)
    }

    private fun addSubscribe(disposable: Disposable) {
        disposables.b(disposable)
    }

    override fun onCleared() {
        disposables.e()
    }
}
