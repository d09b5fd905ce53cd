package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the RxJava [Function], [Predicate] and [Consumer] interfaces.
 */
class RxCallbackAdapter<T : Any, R>(
    // Identifies the call site; every kind invokes [function] the same way.
    val kind: Int,
    val function: (T) -> R
) : Function<T, R>, Predicate<T>, Consumer<T> {
    override fun apply(t: T): R {
        return function(t)
    }

    /**
     * Casts the result, so a function that returns a non-Boolean or null throws instead of
     * yielding false.
     */
    override fun test(t: T): Boolean {
        return function(t) as Boolean
    }

    /**
     * The function's result is discarded.
     */
    override fun accept(t: T) {
        function(t)
    }
}
