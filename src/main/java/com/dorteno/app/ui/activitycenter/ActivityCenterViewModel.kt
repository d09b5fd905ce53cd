package com.dorteno.app.ui.activitycenter

import androidx.lifecycle.p1_2
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.a_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class ActivityCenterViewModel(
    private val repo: BenefitsDataRepository,
) : p1_2() {
    private val disposables: a_2 = a_2()

    private val nextSubject: PublishSubject<String> = PublishSubject.create()

    private val resultSubject: BehaviorSubject<Any?> = BehaviorSubject.create()

    init {
        disposables.b(
            l_2(
                p_2(
                    nextSubject,
                    CallbackWrapper(2) { next -> repo.getActivities(next as String) },
                    1,
                ),
                CallbackWrapper(3) { result -> resultSubject.onNext(result) },
                io.reactivex.internal.functions.c_2.d,
                io.reactivex.internal.functions.c_2.c,
            ).c(),
        )
        // Emits once at construction, so the first getActivities request runs without any call
        // from the UI.
        pushNext("")
    }

    /** Releases the subscriptions when the ViewModel is cleared. */
    override fun d() {
        disposables.e()
    }

    /**
     * Each value is passed to repo.getActivities, and that result is forwarded to resultSubject.
     */
    fun pushNext(next: String) {
        nextSubject.onNext(next)
    }
}
