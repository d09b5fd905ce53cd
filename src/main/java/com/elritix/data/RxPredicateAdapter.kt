package com.elritix.data

import ud.g
import ud.i_2
import ud.j_2

// type identifies the call site the wrapped function was created for.
class RxPredicateAdapter(val type: Int, val function: (Any?) -> Any?) : j_2<Any?>, i_2<Any?, Any?>, g<Any?> {
    override fun test(t: Any?): Boolean {
        // The function must return a Boolean. Any other result, including null, makes the cast
        // throw.
        return function(t) as Boolean
    }

    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
