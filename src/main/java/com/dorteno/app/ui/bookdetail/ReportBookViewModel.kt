package com.dorteno.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.result.ComponentResource
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Reports on a book and its comments, and blocking a commenter. The requests are made by the
 * book page's report lambdas; their answers arrive here for the page to show.
 */
class ReportBookViewModel(val repository: BookReportDataRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The answer to blocking a commenter. */
    val blockUserSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()

    /** The message to show after a book report; empty shows nothing. */
    val reportResultSubject: PublishSubject<String> = PublishSubject.create()

    /** The message to show after a comment report. */
    val reportCommentResultSubject: PublishSubject<String> = PublishSubject.create()
    /** The answer to a book report, as a resource (the report view model's own state). */
    val chapterIssuesSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()
    /** The answer to a comment report, as a resource. */
    val commentReportSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()

    override fun onCleared() {
        disposables.dispose()
    }
}
