package com.elritix.data.preference

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// One adapter type serves several wrapped lambdas; mode tells which one this instance stands for.
class PreferenceFunctionAdapter<T>(
    val mode: Int,
    val function: Function1<T, Any>
) : Consumer<T>, Function<T, Any> {
    /**
     * Runs the wrapped function and drops its result.
     */
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(t: T & Any): Any {
        // Every mode calls the same function, so mode does not change the result.
        return when (mode) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            else -> function(t)
        }
    }
}
