package errors

import android.content.Context
import dmw.comicworld.app.R

/**
 * Turns a failed request's code and description (see [toApiError]) into the text shown to the user:
 * a lost connection (-1) reads "No network connection", an unknown failure (-2, -4) or a blank
 * description "Something went wrong", and a server error shows the server's own description.
 * The screens call it under several names; each is the same [format].
 */
object ErrorMessages {

    @JvmStatic
    fun format(context: Context, message: String?, code: Int): String = when {
        code == -1 -> context.getString(R.string.no_network)
        code == -2 || code == -4 || message.isNullOrBlank() -> context.getString(R.string.something_went_wrong)
        else -> message
    }

    @JvmStatic
    fun getMessage(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun getErrorMessage(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun resolve(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun describe(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun toMessage(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun message(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun errorMessage(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun errorText(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun formatErrorMessage(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun errorCodeDescription(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun getErrorMessageString(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun getErrorDesc(context: Context, message: String?, code: Int): String = format(context, message, code)

    @JvmStatic
    fun messageFor(context: Context, message: String?, code: Int): String = format(context, message, code)
}
