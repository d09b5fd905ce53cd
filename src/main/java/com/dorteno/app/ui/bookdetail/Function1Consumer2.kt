/*
 * Passes each received value to the wrapped function. Types 0 and 1 first read
 * ScoreView.INITIAL_VALUE and discard it, while every other type goes straight to the call.
 */
package com.dorteno.app.ui.bookdetail

class Function1Consumer2<T>(
    private val type: Int,
    private val function: Function1<T, Unit>
) : io.reactivex.functions.Consumer<T> {
    override fun accept(value: T) {
        when (type) {
            0 -> {
                ScoreView.INITIAL_VALUE
                function.invoke(value)
            }

            1 -> {
                ScoreView.INITIAL_VALUE
                function.invoke(value)
            }

            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
