/*
 * Wraps one Kotlin function so RxJava can call it as a Consumer, which drops the result, or as a
 * Function, whose result is cast according to kind.
 */
package com.dorteno.app.ui.main

import com.dorteno.app.ui.payment.CompleteOrder
import app.result.ComponentResource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionCallback(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? =
        when (kind) {
            7 -> function(t) as ComponentResource<*>
            9 -> function(t) as Completable
            12 -> function(t) as CompleteOrder
            else -> function(t) as Single<*>
        }
}
