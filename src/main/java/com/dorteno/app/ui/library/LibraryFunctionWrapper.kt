/*
 * Adapts one lambda to RxJava's Consumer, Predicate and Function. accept discards the result,
 * apply casts it to a nullable List, and test casts it to Boolean, so a lambda returning another
 * type throws ClassCastException.
 */
package com.dorteno.app.ui.library

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class LibraryFunctionWrapper(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any): Any? {
        return function.invoke(t) as List<*>?
    }

    override fun test(t: Any): Boolean {
        return function.invoke(t) as Boolean
    }
}
