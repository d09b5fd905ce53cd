/*
 * SingleTransformer for compose that routes a Single through resolveSingle so its errors become
 * ResolvedErrorException.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleErrorTransformer<T> : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> = resolveSingle(upstream)


    // Replaces any upstream error with the resolved error.
    fun <T> resolveSingle(single: Single<T>): Single<T> {
        return single.onErrorResumeNext(RxLambdaWrapper<Throwable, SingleSource<T>>(2, {
            Single.error(ExceptionResolver.resolveError(it))
        }))
    }
}
