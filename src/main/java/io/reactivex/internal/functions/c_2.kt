package io.reactivex.internal.functions

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * RxJava's shared no-op callbacks and argument checks, under the names the app's code calls them by.
 */
object c_2 {

    /**
     * Does nothing, whether called as an Action or as a Consumer.
     */
    class Empty : Action, Consumer<Any?> {
        override fun run() {}

        override fun accept(t: Any?) {}
    }

    // The empty Action.
    @JvmField
    val c = Empty()

    // The empty Consumer.
    @JvmField
    val d = Empty()

    // The error callback used when the subscriber gave none: the error goes to RxJavaPlugins.
    @JvmField
    val e = Consumer<Throwable> { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

    @JvmStatic
    fun <T> b(value: T?, message: String): T {
        if (value == null) throw NullPointerException(message)
        return value
    }

    @JvmStatic
    fun c(value: Int, name: String): Int {
        if (value <= 0) throw IllegalArgumentException("$name > 0 required but it was $value")
        return value
    }
}
