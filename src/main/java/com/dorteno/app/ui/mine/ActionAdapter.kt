package com.dorteno.app.ui.mine

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Wraps a Kotlin function so it can be handed to the stream operators as a
 * consumer, a mapper or a predicate.
 */
class ActionAdapter<T : Any, R : Any>(val kind: Int, val callback: (T) -> R) :
    Consumer<T>,
    Function<T, R>,
    Predicate<T> {

    /**
     * Returns nothing, so any result of the callback is dropped.
     */
    override fun accept(t: T) {
        callback(t)
    }

    override fun apply(t: T): R {
        return callback(t)
    }

    override fun test(t: T): Boolean {
        // The callback must return a Boolean when used as a predicate; any other result throws
        // ClassCastException here.
        return callback(t) as Boolean
    }
}
