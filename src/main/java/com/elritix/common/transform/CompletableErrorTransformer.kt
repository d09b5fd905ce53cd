package com.elritix.common.transform

import io.reactivex.internal.operators.completable.d_2
import pd.a_2

object CompletableErrorTransformer {

    // Replaces any upstream error with the resolved error.
    fun resolveCompletable(completable: a_2): d_2 {
        return d_2(completable, RxLambdaWrapper<Throwable, pd.c_2>(0, {
            // Errors that were already resolved come back unchanged, so the original code is kept.
            io.reactivex.internal.operators.completable.c_2(ExceptionResolver.resolveError(it), 0)
        }), 1)
    }
}
