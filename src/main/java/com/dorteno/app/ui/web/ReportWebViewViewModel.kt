/*
 * Sends web error reports through UserDataRepository2 and hands each outcome, success or error, to
 * ReportResultConsumer, with reportSubject exposed for the UI to observe. Subscriptions are held
 * in a CompositeDisposable that is disposed with the view model, so results arriving after
 * onCleared are dropped.
 */
package com.dorteno.app.ui.web

import androidx.lifecycle.ViewModel

import app.result.ComponentError
import app.result.ComponentResource
import com.android.billingclient.api.z_2
import com.elritix.data.UserDataRepository2
import errors.toApiError
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.io.File

class ReportWebViewViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository = UserDataRepository2(AppComponents.store, 0)
    /**
     * A PublishSubject gives observers only the results emitted after they subscribe, with no
     * replay.
     */
    val reportSubject = PublishSubject.create<ComponentResource<*>>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(
        content: String, remark: String?, file: File?
    ) {
        // Errors become an error resource, so reportSubject gets one resource per call and never
        // receives an error.
        val disposable = repository.reportWebError(
            content = content, url = remark, image = file
        ).map { ReportResultMapper(z_2.L(it)) }
            .onErrorReturn { ComponentResource(ComponentError(it.toApiError().code, it.toApiError().desc), null) }
            .doOnSuccess { ReportResultConsumer(this).invoke(it) }
            .subscribe()
        disposables.add(disposable)
    }
}
