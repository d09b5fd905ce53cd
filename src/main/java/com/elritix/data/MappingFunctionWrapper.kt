package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin function to the Rx consumer and mapping interfaces.
 * Every kind forwards the value to [function] in the same way.
 */
class MappingFunctionWrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Consumer<Any>, Function<Any, Any?> {
    /**
     * accept ignores the function's result; apply returns it unchanged for use as a mapper.
     */
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

    override fun apply(p0: Any): Any? = function(p0)

}
