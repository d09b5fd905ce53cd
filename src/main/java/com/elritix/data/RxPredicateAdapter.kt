package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// type identifies the call site the wrapped function was created for.
class RxPredicateAdapter(val type: Int, val function: (Any?) -> Any?) : Predicate<Any?>, Function<Any?, Any?>, Consumer<Any?> {
    override fun test(t: Any): Boolean {
        // The function must return a Boolean. Any other result, including null, makes the cast
        // throw.
        return function(t) as Boolean
    }

    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        return function(t)
    }
}
