package com.facebook.appevents

import app.result.ComponentError
import app.result.ComponentResource
import io.reactivex.functions.Function
import util.FunctionInvoker

/**
 * A merged handler whose [kind] selects its behaviour. Kinds 4 and 5 are the two handlers the
 * Application hands to ze.l_2 when it starts; other kinds are the fallbacks of requests that
 * handle their own errors: a failed request's error becomes an error resource (its code and text)
 * with no data.
 */
class k_2(@JvmField val kind: Int) : Function<Throwable, Any> {
    override fun apply(e: Throwable): Any =
        ComponentResource(ComponentError(FunctionInvoker.errorCode(e, e), FunctionInvoker.errorDesc(e, "desc")), null)
}
