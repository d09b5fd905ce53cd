package com.dorteno.app.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to the consumer and mapper callbacks; the mode selects the target.
class Function1Adapter(
    val mode: Int,
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(value: Any?) {
        // Every mode invokes the function (modes 0 to 4 of another version: Function1AdapterLibraryParts).
        when (mode) {
            else -> function.invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        // Every mode invokes the function.
        return when (mode) {
            else -> function.invoke(value)
        }
    }
}
