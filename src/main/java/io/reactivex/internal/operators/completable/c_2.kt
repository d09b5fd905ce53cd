package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import org.reactivestreams.Publisher

/**
 * A Completable built from source by kind: 0 fails with the Throwable source, 1 runs the Action
 * (or Runnable) source, 2 completes when the Single source succeeds (its value is dropped), 3 completes in place
 * of an error of the Completable source, 4 completes when the Publisher source completes (its items
 * are dropped).
 */
class c_2 private constructor(private val completable: Completable) : Completable() {

    constructor(source: Any, kind: Int) : this(
        when (kind) {
            0 -> Completable.error(source as Throwable)
            1 -> if (source is Action) Completable.fromAction(source) else Completable.fromRunnable(source as Runnable)
            2 -> Completable.fromSingle(source as SingleSource<*>)
            3 -> Completable.wrap(source as CompletableSource).onErrorComplete()
            else -> Completable.fromPublisher(source as Publisher<*>)
        }
    )

    override fun subscribeActual(observer: CompletableObserver) {
        completable.subscribe(observer)
    }

    fun e(): Disposable = subscribe()

    fun h(scheduler: Scheduler): c_2 = c_2(completable.subscribeOn(scheduler))
}
