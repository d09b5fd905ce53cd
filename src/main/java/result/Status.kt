package result

import app.result.ComponentError
import app.result.LoadingState
import app.result.ResultState
import app.result.SuccessState
import com.elritix.common.exception.ResolvedErrorException

/**
 * The states a view model puts into a ComponentResource by name; ERROR is a failure without a
 * server code or text (the error itself is not kept).
 */
object Status {
    @JvmField
    val SUCCESS: ResultState = SuccessState

    @JvmField
    val LOADING: ResultState = LoadingState

    @JvmField
    val ERROR: ResultState = ComponentError(ResolvedErrorException.ERROR_UNKNOWN, "")
}
