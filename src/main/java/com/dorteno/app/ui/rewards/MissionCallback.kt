package com.dorteno.app.ui.rewards

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a lambda to the RxJava Function and Consumer interfaces; kind tells what the lambda
 * returns.
 */
internal class MissionCallback(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Function<Any?, Any?>,
    Consumer<Any?> {

    /**
     * Kinds 13, 16, 19 and 23 must return a SingleSource for flatMapSingle; any other kind returns
     * what the lambda gives.
     */
    override fun apply(t: Any): Any? =
        when (kind) {
            13 -> function(t) as SingleSource<*>
            16 -> function(t) as SingleSource<*>
            19 -> function(t) as SingleSource<*>
            23 -> function(t) as SingleSource<*>
            else -> function(t)
        }

    /**
     * Every kind just invokes the lambda and drops its result.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
