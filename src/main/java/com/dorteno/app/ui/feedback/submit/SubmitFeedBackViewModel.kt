/*
 * Holds the repository used for posting, the subject that publishes post results, and the
 * disposables of requests started by PostFeedTask. onCleared disposes those requests, so pending
 * posts end with the view model.
 */
package com.dorteno.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import app.model.MessageResult
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SubmitFeedBackViewModel(val mRepository: UserDataRepository) : ViewModel() {
    val mDisposables: CompositeDisposable = CompositeDisposable()
    val subject: PublishSubject<MessageResult> = PublishSubject.create()
    override fun onCleared() {
        mDisposables.dispose()
    }

}
