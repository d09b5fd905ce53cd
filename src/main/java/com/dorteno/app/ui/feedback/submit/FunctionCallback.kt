/*
 * Adapts one function to both Rx Consumer and Predicate; test casts the function's result to
 * Boolean, so the function must return one.
 */
package com.dorteno.app.ui.feedback.submit

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class FunctionCallback<T : Any>(val kind: Int, val function: (T) -> Any?) : Consumer<T>, Predicate<T> {
    override fun accept(t: T) {
        function(t)
    }

    override fun test(t: T): Boolean {
        return function(t) as Boolean
    }

}
