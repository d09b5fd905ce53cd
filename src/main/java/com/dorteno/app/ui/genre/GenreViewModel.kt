/*
 * Loads the genre list when the view model is created and keeps the RxJava subscription in a
 * container that is cleared when the view model goes away. Results are mapped, errors are turned
 * into a normal item, and each item is handed to a consumer that receives this view model.
 */
package com.dorteno.app.ui.genre

import androidx.lifecycle.ViewModel
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.NewGenreList
import app.result.ComponentResource

class GenreViewModel(
    private val recommendRepository: RecommendDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a screen that
     * subscribes late still gets the last genre state.
     */
    val genreSubject = BehaviorSubject.create<ComponentResource<NewGenreList>>()

    init {
        requestGenreList()
    }

    /**
     * Clearing disposes the pending request, so nothing runs against this view model after it is
     * cleared.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * onErrorReturn turns a failure into an ordinary item, so doOnNext also sees the error case
     * instead of the chain ending with an error.
     */
    fun requestGenreList() {
        val subscribe = recommendRepository.getNewGenre(null)
            .map(GenreListResultMapper)
            .onErrorReturn(GenreListErrorMapper)
            .doOnNext(GenreListResultConsumer(this))
            .subscribe()
        disposables.add(subscribe)
    }
}
