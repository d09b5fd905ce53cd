/*
 * Turns an attempt number into a timer that emits once after that many whole seconds, so 2.7 waits
 * 2 seconds.
 */
package com.dorteno.app.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal object ReadingAnalysisServiceActionReportDisposable22 : Function1<Number, ObservableSource<Long>> {
    override fun invoke(time: Number): ObservableSource<Long> {
        return Observable.timer(time.toInt().toLong(), TimeUnit.SECONDS)
    }
}
