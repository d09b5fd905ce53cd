package com.dorteno.app.ui.genre.more

import resource.Resource
import app.model.Book
import sa.BookPage

class MoreResultBookSubscriber(private val viewModel: GenreMoreViewModel) :
    (Resource<BookPage<Book>>) -> Unit {

    /**
     * Publishes first, then stores nextPage. Missing data or a null nextPage resets currentPage to
     * 0.
     */
    override fun invoke(bookPage: Resource<BookPage<Book>>) {
        viewModel.moreBookSubject.onNext(bookPage)
        viewModel.currentPage = bookPage.data?.nextPage ?: 0
    }
}
