package com.elritix.common.transform

import com.android.billingclient.api.t_2
import app.reactive.b_2
import io.reactivex.internal.operators.flowable.y_2

object FlowableErrorResolver : (Throwable) -> b_2<Any> {
    override fun invoke(t: Throwable): b_2<Any> {
        // Callers receive ExceptionResolver codes rather than the raw throwable.
        return ExceptionResolver.resolveError(t).let { y_2(t_2(it, 2), 2) }
    }
}
