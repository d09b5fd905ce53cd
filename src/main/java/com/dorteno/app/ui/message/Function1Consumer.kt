/*
 * Wraps any one-argument Kotlin function so Rx chains can call it either as a Consumer, discarding
 * its result, or as a Function whose result is cast to ComponentResource.
 */
package com.dorteno.app.ui.message

import app.result.ComponentResource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx consumer or mapper; [type] only tells the call sites apart.
class Function1Consumer(
    private val type: Int,
    function: Function1<*, Any?>
) : Consumer<Any?>, Function<Any, ComponentResource<*>> {

    /**
     * The unchecked cast lets a function of any parameter type receive Any?, so a mismatched
     * argument fails only when invoked, with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private val function = function as Function1<Any?, Any?>

    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            5 -> function.invoke(t)
            6 -> function.invoke(t)
            7 -> function.invoke(t)
            8 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * Throws ClassCastException when the wrapped function returns a non-ComponentResource or null.
     */
    override fun apply(p0: Any): ComponentResource<*> = function.invoke(p0) as ComponentResource<*>

}
