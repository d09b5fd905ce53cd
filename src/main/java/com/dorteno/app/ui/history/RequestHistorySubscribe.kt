/*
 * Receives loaded book bundles and passes on to the view model's stateSubject only those whose
 * second component has the current user's id. An empty result emits an empty list.
 */
package com.dorteno.app.ui.history

import group.deny.goodbook.injection.AppComponents
import app.model.BookBundle

internal class RequestHistorySubscribe(
    private val outer: HistoryViewModel
) : (List<BookBundle>) -> Unit {

    override fun invoke(result: List<BookBundle>) {
        outer.stateSubject
            .onNext(
                result.filter {
                    val (_, bookCurrent) = it
                    bookCurrent.userId == AppComponents.getUserId()
                }
            )
    }
}
