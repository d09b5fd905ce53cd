/*
 * Wraps a CompletableSource as a Single once, at construction; each subscriber joins that chain,
 * which calls b on each completion to get the value it emits.
 */
package io.reactivex.internal.operators.completable

import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.Completable
import java.util.concurrent.Callable

/**
 * toSingle: when source completes, emits the value b supplies.
 */
class g<T>(source: CompletableSource, @JvmField val b: Callable<out T>) : Single<T>() {

    private val single: Single<T> = Completable.wrap(source).toSingle(b)

    override fun subscribeActual(observer: SingleObserver<in T>) {
        single.subscribe(observer)
    }
}
