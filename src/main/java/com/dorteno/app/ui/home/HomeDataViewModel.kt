package com.dorteno.app.ui.home

import androidx.lifecycle.p1_2
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState
import com.elritix.data.StoreDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class HomeDataViewModel(
    private val storeId: Int,
    val storeRepository: StoreDataRepository,
) : p1_2() {
    val disposables = CompositeDisposable()
    private val rankRepository = AppComponents.createRankRepository()

    val stateSubject = c_2<ComponentResource<HomePage>>()

    val eventSubject = f<ComponentResource<HomePage>>()

    init {
        // a further subject is created here and never kept
        f<ComponentResource<HomePage>>()
        // The first load runs at construction with isRefresh false. Retry and pull-to-refresh pass
        // true.
        loadHomeData(false)
    }

    override fun d() {
        disposables.clear()
    }

    fun loadHomeData(isRefresh: Boolean) {
        // Order per load: LoadingState, then each result or error resource, then EmptyState on
        // completion, even after an error.
        stateSubject.onNext(ComponentResource(LoadingState, null))
        storeRepository.getNewTypeStoreRecommend(null, isRefresh, storeId)
            .map {
                // Only the first component row is kept, and none yields an empty list.
                ComponentResource(
                    HomePage(storeId = 0, rows = it.toComponentPage().listComponentRow.map { it.rows }.firstOrNull().orEmpty())
                ) as ComponentResource<HomePage>
            }
            .onErrorReturn { throwable ->
                ComponentResource<HomePage>(
                    ComponentError(
                        code = throwable.code(),
                        message = throwable.desc()
                    ),
                    null
                )
            }
            .doOnNext {
                stateSubject.onNext(it)
            }
            .doOnComplete {
                stateSubject.onNext(ComponentResource(EmptyState, null))
            }
            .subscribe()
            .also {
                // It is kept so that d() can dispose it before the next load.
                disposables.add(it)
            }
    }
}
