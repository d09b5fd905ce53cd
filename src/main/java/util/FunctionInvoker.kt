package util

import com.bumptech.glide.request.RequestOptions
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Small shared helpers of the view models and handlers: error code and text of a failed request,
 * and the subjects screens observe. The String arguments name the checked value, as in the
 * message of the NullPointerException a null one throws.
 */
object FunctionInvoker {

    private fun checkNotNull(value: Any?, name: String) {
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
    }

    /** The server's error code of a resolved request error; any other error counts as unknown. */
    @JvmStatic
    fun errorCode(error: Throwable, source: Throwable): Int =
        (error as? ResolvedErrorException)?.code ?: ResolvedErrorException.ERROR_UNKNOWN

    @JvmStatic
    fun requireErrorCode(error: Throwable?, name: String, source: Throwable?): Int {
        checkNotNull(error, name)
        return errorCode(error!!, source ?: error)
    }

    @JvmStatic
    fun checkedErrorCode(error: Throwable?, name: String, source: Throwable?): Int =
        requireErrorCode(error, name, source)

    @JvmStatic
    fun getErrorCode(error: Throwable?, name: String, source: Throwable?): Int =
        requireErrorCode(error, name, source)

    @JvmStatic
    fun readInt(error: Throwable?, name: String, source: Throwable?): Int =
        requireErrorCode(error, name, source)

    /** The server's error text of a resolved request error, else the error's own message. */
    @JvmStatic
    fun errorDesc(error: Throwable, name: String): String =
        (error as? ResolvedErrorException)?.desc ?: error.message.orEmpty()

    @JvmStatic
    fun getErrorDesc(error: Throwable, name: String): String = errorDesc(error, name)

    @JvmStatic
    fun readString(error: Throwable, name: String): String = errorDesc(error, name)

    /** Holds the latest value and hands it to each new observer. */
    @JvmStatic
    fun <T> createStateSubject(name: String): BehaviorSubject<T> = BehaviorSubject.create()

    @JvmStatic
    fun <T> createValueSubject(name: String): BehaviorSubject<T> = BehaviorSubject.create()

    /** Passes on only what is sent after an observer subscribes. */
    @JvmStatic
    fun <T> createEventSubject(name: String): PublishSubject<T> = PublishSubject.create()

    /** An empty JSON object for event properties, once both values are checked non-null. */
    @JvmStatic
    fun createJsonObject(first: Any?, firstName: String, second: Any?, secondName: String): JSONObject {
        checkNotNull(first, firstName)
        checkNotNull(second, secondName)
        return JSONObject()
    }

    @JvmStatic
    fun jsonObjectOf(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    @JvmStatic
    fun placeholderOptions(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
}
