/*
 * Chooses a behaviour by kind. As an Epoxy span-size callback, it maps each kind to a fixed span
 * or to one that MineController computes. As an Rx function, it turns a Throwable into an error
 * resource, or into an empty list for kind 28.
 */
package com.dorteno.app.ui.home

import app.result.ComponentError
import app.result.ComponentResource
import com.airbnb.epoxy.EpoxyModel
import com.dorteno.app.ui.mine.MineController
import util.FunctionInvoker
import io.reactivex.functions.Function

class HomeDispatchFunction(private val kind: Int) : EpoxyModel.SpanSizeOverrideCallback, Function<Any, Any> {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (kind) {
            // Six, four and three of the home grid's 12 spans: two, three and four items a row.
            0 -> 6
            1 -> 4
            2 -> 3
            18 -> MineController.getDefaultSpanSize(totalSpanCount, position, itemCount)
            else -> MineController.getSingleSpanSize(totalSpanCount, position, itemCount)
        }
    }

    override fun apply(it: Any): Any {
        // The cast throws ClassCastException for any input that is not a Throwable.
        it as Throwable
        return when (kind) {
            // Kind 28 gives an empty list instead of an error resource.
            28 ->
                emptyList<Any>()
            else ->
                ComponentResource<Any>(
                    ComponentError(
                        FunctionInvoker.errorCode(it, it),
                        FunctionInvoker.errorDesc(it, "desc")
                    ),
                    null
                )
        }
    }
}
