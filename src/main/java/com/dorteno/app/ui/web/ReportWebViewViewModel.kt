package com.dorteno.app.ui.web

import androidx.lifecycle.ViewModel

import com.elritix.data.UserDataRepository2
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.io.File

class ReportWebViewViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository2 = UserDataRepository2(AppComponents.store)
    val reportSubject = PublishSubject.create<Boolean>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(
        content: String, remark: String?, file: File?
    ) {
        // Errors become false, so reportSubject gets one Boolean per call and never receives an
        // error.
        val disposable = repository2.reportWebError(
            url = content, remark = remark, file = file
        ).map { true }
            .onErrorReturn { false }
            .doOnSuccess { reportSubject.onNext(it) }
            .subscribe()
        // Disposed in onCleared, which drops a pending report when the ViewModel is cleared.
        disposables.add(disposable)
    }
}
