/*
 * Owns a CompositeDisposable for the discover screen's Rx subscriptions and disposes it once when
 * the ViewModel is cleared.
 */
package com.dorteno.app.ui.discover

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository2
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable

class DiscoverViewModel(
    repo: UserDataRepository2
) : ViewModel() {

    val disposables = CompositeDisposable()

    init {
        AppComponents.createTaskRepository()
    }

    override fun onCleared() {
        // After this, anything added to disposables is disposed immediately.
        disposables.dispose()
    }
}
