package util

import com.bumptech.glide.request.RequestOptions
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.SingleErrorTransformer
import io.reactivex.Single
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

    /** The request with its errors resolved to the app's error type; source is the same request. */
    @JvmStatic
    fun <T> transform(single: Single<T>, source: Single<T>): Single<T> =
        SingleErrorTransformer<T>().resolveSingle(single)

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

    @JvmStatic
    fun requestOptionsOf(resId: Int): RequestOptions = placeholderOptions(resId)

    @JvmStatic
    fun placeholder(resId: Int): RequestOptions = placeholderOptions(resId)

    @JvmStatic
    fun checkedJsonObject(first: Any?, firstName: String, second: Any?, secondName: String): JSONObject =
        createJsonObject(first, firstName, second, secondName)

    @JvmStatic
    fun <T> createSubject(name: String): BehaviorSubject<T> = BehaviorSubject.create()

    @JvmStatic
    fun createBooleanSubject(name: String): BehaviorSubject<Boolean> = BehaviorSubject.create()

    /** Runs [function] on [value] once both are checked non-null, as a lambda's parameters are. */
    @JvmStatic
    fun invoke(function: ((Any?) -> Any?)?, functionName: String, value: Any?, valueName: String, argument: Any?): Any? {
        checkNotNull(function, functionName)
        checkNotNull(value, valueName)
        return function!!(argument)
    }

    @JvmStatic
    fun checkedInvoke(function: ((Any?) -> Any?)?, functionName: String, value: Any?, valueName: String, argument: Any?): Any? =
        invoke(function, functionName, value, valueName, argument)
}
