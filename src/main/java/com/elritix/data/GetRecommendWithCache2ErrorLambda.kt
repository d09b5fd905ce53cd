/*
 * After a failed load, the error is passed on only when the captured model's books are null or
 * empty and refresh is true; in every other case the emitter completes without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model

class GetRecommendWithCache2ErrorLambda(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: io.reactivex.FlowableEmitter<Recommend2Model>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (recommend.books.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
