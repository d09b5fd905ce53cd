/*
 * Kotlin function object that turns a Throwable into a Flowable failing at once with the resolved
 * error.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import org.reactivestreams.Publisher

object FlowableErrorResolver : (Throwable) -> Publisher<Any> {
    override fun invoke(t: Throwable): Publisher<Any> {
        return ExceptionResolver.resolveError(t).let { Flowable.error(it) }
    }
}
