package com.dorteno.app.ui.home.discount

import resource.Resource
import model.BookList

internal class MoreDiscountPagePublisher(private val model: DiscountViewModel) : (Resource<BookList>) -> Unit {
    override fun invoke(refreshed: Resource<BookList>) {
        // Set before emitting so observers that read nextPage see the new offset.
        model.nextPage = refreshed.data?.next ?: 0
        model.moreDiscountResult.onNext(refreshed)
    }
}
