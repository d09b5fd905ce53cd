/*
 * Adapts a SingleSource into a Single whose error fallback is fixed at construction; each
 * subscriber joins that prepared chain.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.asFunction

/**
 * onErrorReturn: an error becomes the function's value for it, or value when no function is given.
 */
class h_2(source: SingleSource<*>, function: Any?, value: Any?) : Single<Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val single: Single<Any?> = Single.wrap(source as SingleSource<Any?>).let {
        // A non-null function wins and value is then ignored; value is used only when function is
        // null.
        if (function != null) {
            val fn = asFunction(function)
            it.onErrorReturn { e -> fn.apply(e) }
        } else {
            it.onErrorReturn { value }
        }
    }

    override fun subscribeActual(observer: SingleObserver<in Any?>) {
        single.subscribe(observer)
    }

    fun e(): Disposable = subscribe()
}
