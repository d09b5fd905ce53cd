package com.dorteno.app.ui.settings.email.resetpwd

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Lets a Kotlin function be passed where an Rx consumer or mapper is expected.
class Function1Adapter(private val type: Int, private val function: Function1<Any, Any>) : Consumer<Any>, Function<Any, Single<*>> {

    /**
     * As a consumer, the function's return value is discarded.
     */
    override fun accept(t: Any) {
        when (type) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 16, 17, 18 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * The function must return a Single, or this cast throws ClassCastException.
     */
    override fun apply(t: Any): Single<*> = when (type) {
        10 -> function.invoke(t) as Single<*>
        else -> function.invoke(t) as Single<*>
    }
}
