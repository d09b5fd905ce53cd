package com.elritix.common.transform

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Kotlin function object that turns a Throwable into an Observable failing at once with the
 * resolved error.
 */
object ObservableErrorResolver : (Throwable) -> ObservableSource<Any> {
    override fun invoke(t: Throwable): ObservableSource<Any> {
        return Observable.error(ExceptionResolver.resolveError(t))
    }
}
