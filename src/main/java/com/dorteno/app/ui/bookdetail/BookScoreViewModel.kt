package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.UserScoreInfo
import app.result.ComponentResource
import app.result.SuccessState

class BookScoreViewModel(
    private val bookRepository: BookDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Success pushes the reader's score of the book (whether they scored it, their stars, how
     * many scored it and how) as a success resource; failure emits only Unit on errorSubject, so
     * observers never see error details.
     */
    val resultSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Unit>()

    fun searchScore(bookId: Int) {
        disposables.add(bookRepository.searchBookScore(bookId)
            .doOnSuccess { response ->
                val detail = response.detail
                val count = detail.positiveCount + detail.neutralCount + detail.negativeCount
                resultSubject.onNext(
                    ComponentResource(SuccessState, UserScoreInfo(response.scored, response.score.toInt(), count, detail))
                )
            }
            .doOnError {
                errorSubject.onNext(Unit)
            }
            .subscribe())
    }

    /**
     * Sends the reader's score of the book; [done] learns on the main thread whether the server
     * took it, and a failure also emits on errorSubject.
     */
    fun postScore(bookId: Int, score: Int, done: (Boolean) -> Unit) {
        disposables.add(bookRepository.postBookScore(bookId, score)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done(true) }, {
                errorSubject.onNext(Unit)
                done(false)
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
