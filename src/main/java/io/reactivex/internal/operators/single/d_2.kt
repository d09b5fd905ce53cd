package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.asConsumer

/**
 * Runs a callback as the value passes: kind 0 on the error (doOnError), kind 1 on the success
 * value (doOnSuccess).
 */
class d_2<T>(source: SingleSource<out T>, callback: Any, kind: Int) : Single<T>() {

    @Suppress("UNCHECKED_CAST")
    private val single: Single<T> = Single.wrap(source as SingleSource<T>).let {
        val consumer = asConsumer(callback)
        if (kind == 0) it.doOnError { e -> consumer.accept(e) } else it.doOnSuccess { v -> consumer.accept(v) }
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }

    fun e(): Disposable = subscribe()
}
