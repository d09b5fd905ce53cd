/*
 * Function object for flatMapMaybe that emits only the first ActItem of a list, or completes empty
 * when the list is empty.
 */
package com.elritix.data

import domain.ActItem
import io.reactivex.Maybe
import io.reactivex.MaybeSource

object SinglePopupActsMapper : (List<ActItem>) -> MaybeSource<out ActItem> {
    override fun invoke(results: List<ActItem>): MaybeSource<out ActItem> {
        return if (results.isEmpty()) {
            Maybe.empty()
        } else {
            Maybe.just(results.first())
        }
    }
}
