/*
 * Holds the user data repository, a subject for events of any type and a CompositeDisposable.
 * onCleared clears the container, so subscriptions added to it end with the ViewModel.
 */
package com.dorteno.app.ui.reader

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ReaderDataViewModel(val repo: UserDataRepository2) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * A PublishSubject delivers only items emitted after a subscriber attaches.
     */
    val subject = PublishSubject.create<Any>()

    override fun onCleared() {
        disposables.clear()
    }

}
