/*
 * Wraps one function so it can serve as an RxJava Predicate, Consumer or Function, and each
 * interface method simply forwards its argument to it.
 */
package com.dorteno.app.ui.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ReaderCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val function: (Any?) -> Any?
) : Predicate<Any>, Consumer<Any?>, Function<Any, Any?> {
    /**
     * Used as a Consumer, the function's result is discarded.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? = function(t)

    /**
     * The result must be a Boolean; any other value throws ClassCastException.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
