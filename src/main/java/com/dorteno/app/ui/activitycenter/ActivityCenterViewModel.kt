package com.dorteno.app.ui.activitycenter

import androidx.lifecycle.ViewModel
import com.elritix.data.BenefitsDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class ActivityCenterViewModel(
    private val repo: BenefitsDataRepository,
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val nextSubject: PublishSubject<String> = PublishSubject.create()

    private val resultSubject: BehaviorSubject<Any?> = BehaviorSubject.create()

    /** Each page of activities (an ActAllResult), or the Throwable of a failed request. */
    val results: Observable<Any?> get() = resultSubject.hide()

    init {
        disposables.add(
            nextSubject
                .concatMapSingle { next ->
                    // A failed page is handed on as its Throwable, so the next request still runs.
                    repo.requestActOperationAll(next).map<Any> { it }.onErrorReturn { it }
                }
                .subscribe(CallbackWrapper(3) { result -> result?.let { resultSubject.onNext(it) } }),
        )
        // Emits once at construction, so the first getActivities request runs without any call
        // from the UI.
        pushNext("")
    }

    /** Releases the subscriptions when the ViewModel is cleared. */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each value is passed to repo.requestActOperationAll, and that result is forwarded to
     * resultSubject.
     */
    fun pushNext(next: String) {
        nextSubject.onNext(next)
    }
}
