package com.elritix.common.transform

import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.m0_2
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import pd.f
import ud.i_2

/**
 * The key constructor serves as the source and the callable constructor as the mapping function.
 * Using the other one fails with ClassCastException.
 */
class InvalidationEmitter : pd.g<Any>, i_2<Any, Any> {
    constructor(key: String) {
        this.payload = key
    }

    constructor(callable: () -> Any?) {
        this.payload = callable as Lambda<*>
    }

    @JvmField
    val payload: Serializable

    // Emits the notifier once on subscribe and again each time the key is invalidated.
    override fun a(e: f<Any>) {
        val key = payload as String
        if (!e.isCancelled) {
            // Subscribed before the first emission, so an invalidation that arrives after
            // subscribe is not missed.
            val tracker = m0_2(j_2(RxStore.invalidateSubject, 1), RxLambdaWrapper<String, Boolean>(6, {
                it == key
            }), 1)
            val d = l_2(tracker, RxLambdaWrapper<String, Unit>(5, {
                e.onNext(RxStore.NOTIFIER)
            }), io.reactivex.internal.functions.c_2.d, io.reactivex.internal.functions.c_2.c).c() as LambdaObserver

            e.setDisposable(io.reactivex.disposables.c_2.a {
                d.dispose()
            })
        }

        if (!e.isCancelled) {
            e.onNext(RxStore.NOTIFIER)
        }
    }

    override fun apply(ignored: Any): Any {
        // Wrapping lets a null result pass through. RxStore drops it later.
        return Wrapped(((payload as Function0<*>).invoke())) as Any
    }
}
