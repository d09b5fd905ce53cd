package errors

import android.content.Context
import util.FunctionInvoker

/** The server's error code of this failed request (see [FunctionInvoker.errorCode]). */
fun Throwable.errorCode(source: Throwable): Int = FunctionInvoker.errorCode(this, source)

/** The server's error text of this failed request, else its own message; [name] names the value. */
fun Throwable.errorMessage(name: String): String = FunctionInvoker.errorDesc(this, name)

fun Throwable.errorText(name: String): String = FunctionInvoker.errorDesc(this, name)

/** The text shown to the user for a failed request's [message] and [code] (see [ErrorMessages]). */
fun Context.errorMessage(message: String?, code: Int): String = ErrorMessages.format(this, message, code)

/** The message to show for a failed request, as the genre screen names it. */
fun errorMsg(context: Context, message: String?, code: Int): String = ErrorMessages.format(context, message, code)
