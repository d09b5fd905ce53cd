package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class BookDetailViewModel2(
    private val bookRepository: BookDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Success pushes the raw response untyped; failure emits only Unit on errorSubject, so
     * observers never see error details.
     */
    val resultSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Unit>()

    fun searchScore(bookId: Int) {
        disposables.add(bookRepository.searchBookScore(bookId)
            .doOnSuccess { response ->
                resultSubject.onNext(response)
            }
            .doOnError {
                errorSubject.onNext(Unit)
            }
            .subscribe())
    }
}
