package com.elritix.common.transform

import pd.a0_2
import pd.w_2

class SingleErrorTransformer {

    // Replaces any upstream error with the resolved error.
    fun <T> resolveSingle(single: w_2<T>): a0_2<T> {
        // resolveError returns a ResolvedErrorException as is, so resolving twice keeps the
        // original code.
        return io.reactivex.internal.operators.single.e_2(single, RxLambdaWrapper<Throwable, a0_2<T>>(2, {
            w_2.b(ExceptionResolver.resolveError(it))
        }), 1)
    }
}
