/*
 * After a fetch error, emits the cached personalized model and completes if it holds any items. An
 * empty items list forwards the error instead.
 */
package com.elritix.data

import com.elritix.data.network.model.PersonalizedBookModel

class PersonalizedBookCacheFallback(
    private val list: PersonalizedBookModel,
    private val emitter: io.reactivex.FlowableEmitter<PersonalizedBookModel>
) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (list.items.isEmpty()) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
