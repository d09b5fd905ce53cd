package com.dorteno.app.ui.genre

import androidx.lifecycle.ViewModel
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.subjects.c_2
import app.result.ComponentResource

class GenreViewModel(
    private val recommendRepository: RecommendDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Observers read results from genreSubject; each ComponentResource the chain below produces is
     * pushed into it.
     */
    val genreSubject = c_2.create<ComponentResource>()

    /**
     * Constructing the view model starts the genre request once, before any caller asks.
     */
    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestGenreList() {
        val genres = recommendRepository.getNewGenre(null)
        val resources = i0_2(genres, Function1Adapter(1) { list -> ComponentResource(list) }, 1)
        val recovered = i0_2(resources, Function1Adapter(2) { error -> ComponentResource(error) }, 0)
        val subscribe = q_2(
            recovered,
            Function1Adapter(3) { genreSubject.onNext(it as ComponentResource) },
            io.reactivex.internal.functions.c_2.d,
            io.reactivex.internal.functions.c_2.c
        ).d()
        // The subscription is held in disposables, which onCleared uses, so it lives no longer
        // than this view model.
        disposables.b(subscribe)
    }
}
