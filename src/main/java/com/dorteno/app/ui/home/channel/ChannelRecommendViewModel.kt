/*
 * Loads a channel's recommendations from the repository and publishes each outcome to subjects
 * that the screen observes. The first request starts on construction, and a retry calls
 * requestChannelRecommend again. onErrorReturn turns an error into the value returned by
 * HomeDispatchFunction(5), so each request emits a value instead of failing. Later pages pass
 * through MoreRecommendsMapper and MoreRecommendsSubscriber on their way to moreRecommendSubject,
 * and one CompositeDisposable holding every subscription is disposed in onCleared.
 */
package com.dorteno.app.ui.home.channel

import com.dorteno.app.ui.home.HomeDispatchFunction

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

    /**
     * BehaviorSubject replays the latest result, so an observer that subscribes after the init
     * request finishes still receives it.
     */
    val recommendSubject = BehaviorSubject.create<ComponentResource<SubRecommend?>>()
    /**
     * As a PublishSubject, it delivers a page only to observers already subscribed when that page
     * arrives.
     */
    val moreRecommendSubject = PublishSubject.create<ComponentResource<List<Book>?>>()

    init {
        requestChannelRecommend()
    }

    fun requestChannelRecommend() {
        disposables.add(
            repository.getChannelRecommend(channelId, null)
                .map { ComponentResource(SuccessState, it) as ComponentResource<SubRecommend?> }
                .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(5).apply(it) as ComponentResource<SubRecommend?>) }
                .doOnSuccess(recommendSubject::onNext)
                .subscribe()
        )
    }

    /** The channel's recommended books after the first [offset] (the books already shown). */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(
            repository.getMoreRecommends(offset, channelId)
                .map { MoreRecommendsMapper(it) }
                .onErrorReturn { @Suppress("UNCHECKED_CAST") (HomeDispatchFunction(5).apply(it) as ComponentResource<List<Book>?>) }
                .doOnSuccess { MoreRecommendsSubscriber(this)(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
