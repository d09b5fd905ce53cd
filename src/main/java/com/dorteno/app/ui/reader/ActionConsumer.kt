/*
 * Wraps one Kotlin lambda so it can be passed to RxJava either as a Consumer or as a Function. An
 * integer kind chooses which helper, if any, gets the lambda and the value.
 */
package com.dorteno.app.ui.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Any kind value without its own case calls the lambda directly. In that case accept drops the
 * lambda's result.
 */
class ActionConsumer(val kind: Int, val function: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> BookReaderCatalogActionDisposable.acceptValue(function, t)
            4 -> SubscribeObserverCountDisposable.accept(function, t)
            5 -> SubscribeObserverCountDisposable.acceptResult(function, t)
            else -> function(t)
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            1 -> BookReaderCatalogActionDisposable.applyMapper(function, t)
            2 -> ReportingActionReportDisposable.mapResult(function, t)
            3 -> RewardsAddActionDisposable.mapResult(function, t)
            14 -> function(t)
            17 -> function(t)
            else -> function(t)
        }
    }
}
