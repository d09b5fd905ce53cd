/*
 * observeKey turns a key into a stream that reruns a callable: one InvalidationEmitter emits
 * NOTIFIER on subscribe and after each invalidate(key). A second one calls the callable and wraps
 * its result. Null results are filtered out and the rest are unwrapped.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    /**
     * Carries no data; it only signals that the value should be reloaded.
     */
    @JvmField
    val NOTIFIER: Any = Any()

    @JvmField
    val invalidateSubject: PublishSubject<String> = PublishSubject.create()

    // Re-runs the callable on the io scheduler whenever the key is invalidated.
    fun <T> observeKey(key: String, callable: () -> T): Flowable<Any> {
        // LATEST keeps just the newest pending notification while the callable is busy.
        val source = Flowable.create(InvalidationEmitter(key), BackpressureStrategy.LATEST)
        // subscribeOn moves the subscription, and therefore the first callable run, to the io
        // scheduler.
        val wrapped = source.subscribeOn(Schedulers.io()).map(InvalidationEmitter(callable))
        // Wrapped lets a null result travel through the stream so it can be dropped here.
        val present = wrapped.filter(RxLambdaWrapper<Any, Boolean>(3, {
            (it as Wrapped).value != null
        }))
        return present.map(RxLambdaWrapper<Any, Any>(4, {
            (it as Wrapped).value!!
        }))
    }

    fun invalidate(key: String) {
        invalidateSubject.onNext(key)
    }
}
