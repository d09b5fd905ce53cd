package com.dorteno.app.ui.home.channel

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.SubRecommend
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

class ChannelRecommendViewModel(
    private val repository: StoreDataRepository,
    private val channelId: String
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val recommendSubject = BehaviorSubject.create<ComponentResource<SubRecommend?>>()
    val moreRecommendSubject = PublishSubject.create<ComponentResource<List<Book>?>>()

    init {
        // Loading starts as soon as the view model is created; the retry click calls this again
        // later.
        requestChannelRecommend()
    }

    fun requestChannelRecommend() {
        disposables.add(
            repository.getChannelRecommend(channelId, null)
                .map { ComponentResource(SuccessState, it) as ComponentResource<SubRecommend?> }
                .onErrorReturn { ComponentResource(EmptyState, null) }
                .doOnSuccess(recommendSubject::onNext)
                .subscribe()
        )
    }

    override fun onCleared() {
        // Cancels any request still running so its result is not pushed after the screen is gone.
        disposables.dispose()
    }
}
