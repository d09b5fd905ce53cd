/*
 * On a failed new-genre refresh, the error is reported only when no NewGenreListModel was
 * captured; if one is present, the stream just completes.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel

class GetNewGenreErrorLambda(
    private val genre: NewGenreListModel?,
    private val emitter: io.reactivex.FlowableEmitter<NewGenreListModel>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (genre == null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
