package errors

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionResolver

/** The server's code and description for a failed request (see [ExceptionResolver.resolveError]). */
fun Throwable.toApiError(): ResolvedErrorException = ExceptionResolver.resolveError(this)
