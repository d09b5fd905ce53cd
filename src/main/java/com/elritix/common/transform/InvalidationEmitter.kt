package com.elritix.common.transform

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function

/**
 * The key constructor serves as the source and the callable constructor as the mapping function.
 * Using the other one fails with ClassCastException.
 */
class InvalidationEmitter : FlowableOnSubscribe<Any>, Function<Any, Any> {
    constructor(key: String) {
        this.payload = key
    }

    constructor(callable: () -> Any?) {
        // Any function: the callers pass lambdas and named function classes alike.
        this.payload = callable
    }

    @JvmField
    val payload: Any

    // Emits the notifier once on subscribe and again each time the key is invalidated.
    override fun subscribe(e: FlowableEmitter<Any>) {
        val key = payload as String
        if (!e.isCancelled) {
            // Subscribed before the first emission, so an invalidation that arrives after
            // subscribe is not missed.
            val tracker = RxStore.invalidateSubject.hide().filter(RxLambdaWrapper<String, Boolean>(6, {
                it == key
            }))
            val subscription = tracker.subscribe(RxLambdaWrapper<String, Unit>(5, {
                e.onNext(RxStore.NOTIFIER)
            }))

            e.setDisposable(Disposables.fromAction {
                subscription.dispose()
            })
        }

        if (!e.isCancelled) {
            e.onNext(RxStore.NOTIFIER)
        }
    }

    override fun apply(ignored: Any): Any {
        // Wrapping lets a null result pass through. RxStore drops it later.
        return Wrapped(((payload as Function0<*>).invoke()))
    }
}
