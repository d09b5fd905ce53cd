/*
 * Handles a failed genre refresh: if the captured genre list is empty the error goes to the
 * emitter, and otherwise the stream completes without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel

class GetGenreErrorLambda(
    private val genre: List<GenreModel>,
    private val emitter: io.reactivex.FlowableEmitter<List<GenreModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (genre.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
