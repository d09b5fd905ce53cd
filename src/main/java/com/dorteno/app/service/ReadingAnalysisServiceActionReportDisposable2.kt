package com.dorteno.app.service

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ReadingAnalysisServiceActionReportDisposable2 : Function1<Observable<Throwable>, ObservableSource<Long>> {
    override fun invoke(attempts: Observable<Throwable>): ObservableSource<Long> {
        // Pairs each failure with its attempt number (1..3); each pair waits that many seconds
        return attempts.zipWith(Observable.range(1, 2 + 1)) {
                // The error is discarded. Only the attempt number moves on to set the wait.
                e: Throwable, i: Int ->
            i
        }.flatMap(ReadingAnalysisServiceActionReportDisposable22::invoke)
    }
}
