package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import rxutil.SubjectFactory

/**
 * No method in this class emits on the three subjects. repo is held only as a constructor
 * property.
 */
class BookExtraViewModel(
    private val repo: BookReportDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val firstSubject = SubjectFactory.stateSubject("create(...)")
    val secondSubject = SubjectFactory.stateSubject("create(...)")
    val thirdSubject = SubjectFactory.stateSubject("create(...)")

    public override fun onCleared() {
        disposables.e()
    }
}
