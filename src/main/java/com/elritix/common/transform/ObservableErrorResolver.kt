package com.elritix.common.transform

import com.android.billingclient.api.t_2
import io.reactivex.internal.operators.observable.e_2
import pd.p_2

object ObservableErrorResolver : (Throwable) -> p_2<Any> {
    override fun invoke(t: Throwable): p_2<Any> {
        // Callers receive ExceptionResolver codes rather than the raw throwable.
        return e_2(t_2(ExceptionResolver.resolveError(t), 2), 1)
    }
}
