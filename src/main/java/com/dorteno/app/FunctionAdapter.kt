/*
 * Wraps one lambda so it can be passed to RxJava as a Consumer, Function or Predicate. Every
 * branch of each method calls the same lambda with the incoming value.
 */
package com.dorteno.app

class FunctionAdapter(val type: Int, val function: (Any?) -> Any) :
    io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Predicate<Any> {

    /**
     * Only this method accepts a null value, and the lambda's result is discarded here.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> function(value)
            1 -> function(value)
            2 -> {
                DortenoApplication.placeholderCode
                function(value)
            }
            3 -> function(value)
            5 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            21 -> function(value)
            23 -> function(value)
            25 -> function(value)
            26 -> function(value)
            27 -> function(value)
            28 -> function(value)
            else -> function(value)
        }
    }

    override fun apply(t: Any): Any = when (type) {
        22 -> function(t)
        6 -> function(t)
        else -> function(t)
    }

    /**
     * The lambda's result is cast to Boolean, so a lambda used as a Predicate must return a
     * Boolean or a ClassCastException is thrown.
     */
    override fun test(t: Any): Boolean = when (type) {
        4 -> function(t)
        else -> function(t)
    } as Boolean
}
