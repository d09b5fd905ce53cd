package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.g0_2
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.subjects.f
import pd.e_2

object RxStore {
    @JvmField
    val NOTIFIER: Any = Any()

    @JvmField
    val invalidateSubject: f<String> = f.create()

    // Re-runs the callable on the io scheduler whenever the key is invalidated.
    fun <T> observeKey(key: String, callable: () -> T): i0_2 {
        val source = e_2.b(InvalidationEmitter(key), BackpressureStrategy.LATEST)
        val wrapped = i0_2(source.c(yd.e_2.c), InvalidationEmitter(callable), 1)
        // Null results are dropped, so nothing is emitted until the callable returns a value.
        val present = g0_2(wrapped, RxLambdaWrapper<Any, Boolean>(3, {
            (it as Wrapped).value != null
        }), 2)
        // Never null here because the filter above removed nulls.
        return i0_2(present, RxLambdaWrapper<Any, Any>(4, {
            (it as Wrapped).value!!
        }), 1)
    }

    fun invalidate(key: String) {
        // Every live observeKey stream with a matching key re-runs its callable.
        invalidateSubject.onNext(key)
    }
}
