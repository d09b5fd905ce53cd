package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin function to the Rx consumer and mapping interfaces.
 * Every kind forwards the value to [function] in the same way.
 */
class Function1Wrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Consumer<Any>, Function<Any, Any?> {
    /**
     * accept throws away whatever the function returns; apply below passes it through.
     */
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

    override fun apply(p0: Any): Any? = function(p0)

}
