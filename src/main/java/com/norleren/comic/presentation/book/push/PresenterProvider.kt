/*
 * Builds a new BookPushPresenter over the given bookshelf repository on each call.
 */
package com.norleren.comic.presentation.book.push

import com.norleren.comic.data.BookshelfRepository

object PresenterProvider {
    @JvmStatic
    fun create(repository: BookshelfRepository) = BookPushPresenter(repository)
}
