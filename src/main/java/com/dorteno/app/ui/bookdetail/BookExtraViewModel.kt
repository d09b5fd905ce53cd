/*
 * Gives a screen three state subjects from createStateSubject and a CompositeDisposable that
 * onCleared clears, alongside a BookReportDataRepository passed in at construction.
 */
package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import util.FunctionInvoker

class BookExtraViewModel(
    private val repo: BookReportDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val firstSubject = FunctionInvoker.createStateSubject<Any>("create(...)")
    val secondSubject = FunctionInvoker.createStateSubject<Any>("create(...)")
    val thirdSubject = FunctionInvoker.createStateSubject<Any>("create(...)")

    public override fun onCleared() {
        disposables.clear()
    }
}
