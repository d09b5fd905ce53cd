/*
 * Serves score data for a book screen. searchScore asks the repository for a book's score and
 * turns success or failure into a Resource on a private subject, which callers read through
 * getScoreResults. Submission outcomes reach submitResults from the two handler classes. onCleared
 * disposes the search subscriptions, and the nested Factory builds the view model with the
 * injector's repository.
 */
package com.dorteno.app.ui.bookdetail

import androidx.appcompat.widget.b_2
import androidx.appcompat.widget.m_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.d_2
import group.deny.goodbook.injection.AppInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import model.ScoreInfo
import repository.BookRepository
import resource.Resource
import resource.ResourceState
import ub.n_2

class ScoreViewModel(private val repository: BookRepository) : ViewModel() {
    /**
     * Holds each searchScore subscription, so onCleared can dispose requests still pending when
     * the view model is discarded.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so a subscriber added after a result was emitted misses
     * that result.
     */
    private val scoreResults = PublishSubject.create<Resource<ScoreInfo>>()
    /**
     * Public because ScoreSubmitSuccessHandler and ScoreSubmitErrorHandler push into
     * it from outside this class.
     */
    val submitResults = PublishSubject.create<Resource<String>>()

    fun getScoreResults(): n_2<Resource<ScoreInfo>> =
        m_2.c(scoreResults, scoreResults)

    fun searchScore(bookId: Int) {
        disposables.add(
            repository.searchBookScore(bookId)
                .doOnSuccess {
                    scoreResults.onNext(Resource(it))
                }
                .doOnError {
                    // error code and description of the failure
                    scoreResults.onNext(Resource(ResourceState.Error(b_2.b(it, "it", it), d_2.g(it, "desc"))))
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ScoreViewModel(AppInjector.bookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
