/*
 * Emits Resource(true) on likeResultSubject for each DeleteResult received; the result's contents
 * are never read, only its arrival counts.
 */
package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer
import model.DeleteResult
import resource.Resource

internal class VoteLikeSuccessConsumer constructor(private val model: BookDetailViewModel) :
    Consumer<DeleteResult> {
    @Throws(Exception::class)
    override fun accept(result: DeleteResult) {
        model.likeResultSubject.onNext(Resource(true))
    }
}
