package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// type identifies the call site the wrapped function was created for.
class RxAdapter(val type: Int, val function: (Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * accept discards the function's result, while apply returns it.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        return function(t)
    }
}
