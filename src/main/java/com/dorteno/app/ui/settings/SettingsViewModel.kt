/*
 * Holds the settings screen's repository and three RxJava streams for state, one-off events and
 * errors. A CompositeDisposable is cleared when the ViewModel is cleared.
 */
package com.dorteno.app.ui.settings

import androidx.lifecycle.ViewModel
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.result.ComponentResource

class SettingsViewModel(
    val repo: SystemDataRepository,
    repository1: AuthDataRepository
) : ViewModel() {
    /**
     * PublishSubject keeps no history, so subscribers see only items emitted after they subscribe.
     */
    val stateSubject = PublishSubject.create<ComponentResource<*>>()
    val eventSubject = PublishSubject.create<String>()
    val errorSubject = PublishSubject.create<Any>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}
