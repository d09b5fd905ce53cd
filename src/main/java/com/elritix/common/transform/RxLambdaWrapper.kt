/*
 * Each override calls the same function on every branch, so the type number never alters
 * behaviour. Only the interface used decides how the result is treated: discarded by accept,
 * returned by apply, or cast to Boolean by test.
 */
package com.elritix.common.transform

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to the Rx consumer, function and predicate interfaces; type tags the call site.
class RxLambdaWrapper<T : Any, Result : Any> (
        @JvmField val type: Int,
        @JvmField val function: (T) -> Result) :
        Consumer<T>,
        Function<T, Result>,
        Predicate<T> {
    override fun accept(t: T) {
        when(type){
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    override fun apply(t: T): Result {
        when(type){
            0 -> return function.invoke(t)
            2 -> return function.invoke(t)
            else -> return function.invoke(t)
        }
    }

    override fun test(t: T): Boolean {
        when(type){
            // The cast throws ClassCastException if the function returns anything but a Boolean.
            3-> return function.invoke(t) as Boolean
            else -> return (function.invoke(t) as Boolean)
        }

    }
}
