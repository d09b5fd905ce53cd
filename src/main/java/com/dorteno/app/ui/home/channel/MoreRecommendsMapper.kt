/*
 * Wraps a page of recommended books as a resource, so an empty page becomes (EmptyState, null) and
 * any other page becomes (SuccessState, list).
 */
package com.dorteno.app.ui.home.channel

import kotlin.jvm.functions.Function1
import app.model.Book
import app.result.ComponentResource
import app.result.EmptyState
import app.result.SuccessState

internal object MoreRecommendsMapper : Function1<List<Book>, ComponentResource<List<Book>?>> {
    override fun invoke(result: List<Book>): ComponentResource<List<Book>?> = when {
        result.isEmpty() -> ComponentResource(EmptyState, null)
        else -> ComponentResource(SuccessState, result)
    }
}
