/*
 * Holds the events subject and passes the stored is_first_open flag, true when absent, to m_2.i
 * once at creation.
 */
package com.dorteno.app.ui.splash

import androidx.lifecycle.ViewModel
import com.facebook.appevents.m_2
import com.elritix.data.SystemDataRepository
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel(taskRepository: SystemDataRepository) : ViewModel() {
    /**
     * Emits only to current subscribers; SplashFragment pushes to it on an image tap.
     */
    val events: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        m_2.i(taskRepository.coreStore.cacheStore.getBoolean("is_first_open", true))
    }
}
