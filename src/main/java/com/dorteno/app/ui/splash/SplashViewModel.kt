package com.dorteno.app.ui.splash

import androidx.lifecycle.ViewModel
import com.facebook.appevents.m_2
import com.elritix.data.SystemDataRepository
import helper.FunctionInvoker
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel(repo: SystemDataRepository) : ViewModel() {
    val events: io.reactivex.subjects.c_2<Any> = FunctionInvoker.createSubject("create(...)")
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.e()
    }

    init {
        // A missing value counts as a first open. This is read once per ViewModel instance.
        m_2.i(repo.coreStore.localStore.getBoolean("is_first_open", true))
    }
}
