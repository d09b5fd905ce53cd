/*
 * Wraps a lambda as an RxJava Consumer or Function; apply casts the lambda's result, so when used
 * as a Function it must return a CompletableSource.
 */
package com.dorteno.app.ui.profile

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ProfileConsumer(
    private val type: Int,
    private val function: (Any) -> Any?
) : Consumer<Any>, Function<Any, CompletableSource> {

    override fun accept(value: Any) {
        function(value)
    }

    override fun apply(value: Any): CompletableSource {
        return function(value) as CompletableSource
    }

}
