/*
 * Adapts a Kotlin lambda to an RxJava Consumer; every kind value calls the lambda with the value.
 */
package com.dorteno.app.ui.reader

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val kind: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> function(value)
            else -> function(value)
        }
    }
}
