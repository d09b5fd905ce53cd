/*
 * Wraps a Completable so any error reaches subscribers as ExceptionResolver's
 * ResolvedErrorException.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource

object CompletableErrorTransformer {

    // Replaces any upstream error with the resolved error.
    fun resolveCompletable(completable: Completable): Completable {
        // Tag 0 changes nothing; apply runs the lambda for every tag.
        return completable.onErrorResumeNext(RxLambdaWrapper<Throwable, CompletableSource>(0, {
            Completable.error(ExceptionResolver.resolveError(it))
        }))
    }
}
