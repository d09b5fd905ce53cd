package errors

import com.elritix.common.exception.ResolvedErrorException

/**
 * The server's code and description for a failed request, as [toApiError] resolves them; the
 * callers know the one lookup under these names.
 */
object ApiError {

    @JvmStatic
    fun from(e: Throwable): ResolvedErrorException = e.toApiError()

    @JvmStatic
    fun fromThrowable(e: Throwable): ResolvedErrorException = e.toApiError()

    @JvmStatic
    fun resolve(e: Throwable): ResolvedErrorException = e.toApiError()
}
