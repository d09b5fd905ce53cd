/*
 * Pushes each throwable it receives onto likeResultSubject as an error Resource carrying
 * commonCode() and commonMessage(), instead of rethrowing it.
 */
package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

internal class VoteLikeErrorConsumer constructor(private val model: BookDetailViewModel) :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        model.likeResultSubject.onNext(Resource(ResourceState.Error(it.commonCode(), it.commonMessage())))
    }
}
