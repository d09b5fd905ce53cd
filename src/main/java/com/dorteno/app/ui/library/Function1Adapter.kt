package com.dorteno.app.ui.library

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the Rx function interfaces. [type] tells apart the call sites
 * sharing this class; every call site invokes [function] the same way.
 */
class Function1Adapter(
    val type: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?>, Predicate<Any?> {
    override fun accept(value: Any?) { function(value) }
    override fun apply(t: Any): Any? = function(t)
    /**
     * Throws if the function returns null or a non-Boolean, so predicate call sites must return a
     * Boolean.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
