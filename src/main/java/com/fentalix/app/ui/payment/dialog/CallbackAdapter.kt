/*
 * Adapts one Kotlin function to four callback interfaces: RxJava's Consumer, Function and
 * Predicate, and the Play services OnSuccessListener. A single object can then be handed to
 * whichever API needs it. accept and onSuccess call the function directly and drop its result.
 * apply and test route the call through FunctionInvoker and cast what comes back. kind matters
 * only to apply, where it picks the type the result is checked against.
 */
package com.fentalix.app.ui.payment.dialog

import app.model.CommentListData
import app.model.MessageResult
import com.google.android.gms.tasks.OnSuccessListener
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import vc.H5ResourceConfig
import model.CommentPostResult
import util.FunctionInvoker
import model.UserActionDialogData
import model.UserActionDialogPageShowTime
import kotlin.Function1

/**
 * Wraps a function as several callback types; [kind] selects the result type that [apply] casts to.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Any?>
) : Consumer<Any?>, Function<Any?, Any?>, OnSuccessListener<Any?>, Predicate<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * The casts check the runtime type only. A null result passes, a result of another type throws
     * ClassCastException, and element types of List and Map are not checked. The method still
     * returns Any?, so callers see no narrower type.
     */
    override fun apply(value: Any): Any? {
        // Kinds 8 and 16, and any value outside 1 to 20, fall to the else branch and are cast to
        // List.
        return when (kind) {
            1 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as MessageResult?
            2 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as CommentListData?
            3 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as CommentListData?
            4 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as CommentPostResult?
            5 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as MessageResult?
            6 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as CommentListData?
            7 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as Int?
            9 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as Boolean?
            10 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as LastPageBookInfoModel?
            11 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as PaymentResultModel?
            12 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as List<*>?
            13 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as DedicatedDataModel?
            14 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as PaymentResultModel?
            15 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as ChapterDetailNewModel?
            17 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as UserActionDialogPageShowTime?
            18 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as UserActionDialogData?
            19 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as Map<*, *>?
            20 -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as H5ResourceConfig?
            else -> FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as List<*>?
        }
    }

    override fun onSuccess(result: Any?) {
        function(result)
    }

    /**
     * The cast is to non-null Boolean, so a null result throws instead of counting as false.
     */
    override fun test(value: Any): Boolean {
        return FunctionInvoker.invoke(function, "\$tmp0", value, "p0", value) as Boolean
    }
}
