package com.dorteno.app.ui.home

import androidx.lifecycle.ViewModel
import app.model.Book
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState
import app.result.SuccessState
import com.elritix.data.StoreDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import util.FunctionInvoker

class HomeDataViewModel(
    private val storeId: Int,
    val storeRepository: StoreDataRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()
    private val rankRepository = AppComponents.createRankRepository()

    /**
     * The states of the last load (loading, its results, the EmptyState that ends it) for a page that
     * subscribes after they came: the page treats a lone EmptyState with nothing shown as a failed load.
     */
    val stateSubject = ReplaySubject.createWithSize<ComponentResource<List<StoreRecommend>>>(3)

    val eventSubject = PublishSubject.create<ComponentResource<List<Book>>>()

    init {
        // a further subject is created here and never kept
        PublishSubject.create<ComponentResource<List<StoreRecommend>>>()
        // The first load runs at construction with isRefresh false. Retry and pull-to-refresh pass
        // true.
        loadHomeData(false)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    fun loadHomeData(isRefresh: Boolean) {
        // Order per load: LoadingState, then each result or error resource, then EmptyState on
        // completion, even after an error.
        stateSubject.onNext(ComponentResource(LoadingState, null))
        storeRepository.getNewTypeStoreRecommend(null, isRefresh, storeId)
            .map { ComponentResource(SuccessState, it) }
            .onErrorReturn { throwable ->
                ComponentResource<List<StoreRecommend>>(
                    ComponentError(
                        code = FunctionInvoker.errorCode(throwable, throwable),
                        message = FunctionInvoker.errorDesc(throwable, "desc")
                    ),
                    null
                )
            }
            .doOnNext(HomeDataStatePublisher(this))
            .doOnComplete(HomeStateResetAction(this))
            .subscribe()
            .also {
                // It is kept so that d() can dispose it before the next load.
                disposables.add(it)
            }
    }
}
