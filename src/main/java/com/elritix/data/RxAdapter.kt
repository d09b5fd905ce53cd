package com.elritix.data

import ud.g
import ud.i_2

// type identifies the call site the wrapped function was created for.
class RxAdapter(val type: Int, val function: (Any?) -> Any?) : i_2<Any?, Any?>, g<Any?> {
    /**
     * accept discards the function's result, while apply returns it.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
