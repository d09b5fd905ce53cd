package rx

import io.reactivex.Single
import reactive.SingleResult

object RxCompat {
    /** [single] (the API call of [source]) with its failures resolved. */
    fun <T> wrap(@Suppress("UNUSED_PARAMETER") source: Single<T>, single: Single<T>): SingleResult<T> = SingleResult(single)
}
