/*
 * Pushes each throwable it receives onto shareSubject as an error Resource built from commonCode()
 * and commonMessage(), instead of rethrowing it.
 */
package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

internal class ShareInfoErrorConsumer constructor(private val model: BookDetailViewModel) :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        model.shareSubject.onNext(Resource(ResourceState.Error(it.commonCode(), it.commonMessage())))
    }
}
