package com.dorteno.app.ui.bookdetail

import app.result.ComponentResource

// Adapts a Kotlin function to the consumer, mapper and predicate callbacks; type tells the call sites apart.
class Function1Adapter(
    val type: Int,
    val function: (Any?) -> Any?
) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Predicate<Any> {

    /**
     * Type 13 must return a String and every other type a ComponentResource; any other result
     * throws ClassCastException.
     */
    override fun apply(t: Any): Any? =
        when (type) {
            13 -> function(t) as String?
            else -> function(t) as ComponentResource<*>?
        }


    override fun accept(o: Any?) {
        when (type) {
            12, 15, 16, 18, 19, 20, 21 -> function(o)
            else -> function(o)
        }
    }


    /**
     * A null or non-Boolean result throws.
     */
    override fun test(o: Any): Boolean = function(o) as Boolean
}
