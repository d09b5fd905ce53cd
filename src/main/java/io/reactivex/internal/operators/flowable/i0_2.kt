/*
 * Adapts a Publisher into a Flowable whose chain is built once, in the constructor; subscribers
 * join that chain, and h wraps it in subscribeOn as a new instance.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.asFunction
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Kind 0 turns an error into the function's item for it (onErrorReturn), kind 1 maps each item.
 */
class i0_2 private constructor(private val flowable: Flowable<Any?>) : Flowable<Any?>() {

    @Suppress("UNCHECKED_CAST")
    constructor(source: Publisher<*>, function: Any, kind: Int) : this(
        Flowable.fromPublisher(source as Publisher<Any?>).let {
            val fn = asFunction(function)
            // Only kind 0 selects onErrorReturn; every other value, such as 1 or 7, maps each item
            // with fn.
            if (kind == 0) it.onErrorReturn { e -> fn.apply(e) } else it.map { v -> fn.apply(v) }
        }
    )

    override fun subscribeActual(subscriber: Subscriber<in Any?>) {
        flowable.subscribe(subscriber)
    }

    fun d(): Disposable = subscribe()

    fun h(scheduler: Scheduler): i0_2 = i0_2(flowable.subscribeOn(scheduler))
}
