package com.dorteno.app.ui.discover

import rx.Consumer

class FunctionConsumer<T>(
    val type: Int,
    val callback: (T) -> Unit,
) : Consumer<T> {
    /**
     * Each value goes straight to callback, unchanged.
     */
    override fun accept(t: T) {
        callback(t)
    }
}
