/*
 * Adapts a Kotlin lambda to an RxJava Consumer, handing each value straight to callback.
 */
package com.dorteno.app.ui.discover

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(
    val type: Int,
    val callback: (T) -> Unit,
) : Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
