package com.dorteno.app.ui.genre.more

import androidx.lifecycle.ViewModel

import com.facebook.appevents.k_2

import com.dorteno.app.ui.genre.Function1Adapter

import app.result.ComponentResource
import app.result.LoadingState3

import util.FunctionInvoker

import group.deny.goodbook.injection.AppComponents

import io.reactivex.internal.operators.single.h_2

import searching.SearchBookRequest

/**
 * groupId is fixed for the instance, and both the genre-list and filter requests use it.
 */
class GenreMoreViewModel(val groupId: String) : ViewModel() {
    val stateSubject = FunctionInvoker.createSubject("create(...)")
    val listSubject = FunctionInvoker.createSubject("create(...)")
    val searchSubject = FunctionInvoker.createSubject("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val repository = AppComponents.createSearchRepository()
    /**
     * requestGenreList resets this to 0, so each call loads the first page.
     */
    var page = 0
    /**
     * When a filter is null, no bound is sent. Only the Int half of the pair goes into the
     * request.
     */
    var lowerFilter: Pair<Int, String>? = null
    var upperFilter: Pair<Int, String>? = null

    /**
     * The genre list is requested first, so LOADING is emitted during construction.
     */
    init {
        requestGenreList()
        // Search filter request
        val single = SearchBookRequest.searchFilterBooks(this.repository, 0, null, this.groupId, 232)
        val mapFunction = Function1Adapter(7, SearchBookMapper)
        val mapped = io.reactivex.internal.operators.single.e_2(single, mapFunction, 2)
        val errorValue = k_2(26)
        val withFallback = h_2(mapped, errorValue, null)
        val consumer = Function1Adapter(8, SearchBookErrorHandler(this))
        // The subscription is added to disposables so that onCleared can dispose it.
        this.disposables.add(io.reactivex.internal.operators.single.d_2(withFallback, consumer, 1).e())
    }

    override fun onCleared() {
        // Disposes every pending request, so no results reach the subjects after the view model is
        // cleared.
        this.disposables.dispose()
    }

    fun requestGenreList() {
        this.page = 0
        // LOADING is emitted before the request starts, so observers see it even if the request
        // then fails.
        this.stateSubject.onNext(ComponentResource(LoadingState3.LOADING, null))
        val single = SearchBookRequest.searchGenreBooks(this.repository, this.page, this.groupId, null, this.lowerFilter?.first, this.upperFilter?.first)
        val mapFunction = Function1Adapter(9, GenreListMapper)
        val mapped = io.reactivex.internal.operators.single.e_2(single, mapFunction, 2)
        val errorValue = k_2(27)
        val withFallback = h_2(mapped, errorValue, null)
        val consumer = Function1Adapter(10, GenreListErrorHandler(this))
        this.disposables.add(io.reactivex.internal.operators.single.d_2(withFallback, consumer, 1).e())
    }
}
