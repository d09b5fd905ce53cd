package com.norleren.comic.presentation.book.push

import com.norleren.comic.data.BookshelfRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Adds the books picked from the pushed ones to the bookshelf; the outcome is one message: the
 * names of the books added, or why it failed.
 */
class BookPushPresenter(@JvmField val repository: BookshelfRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val messages: Subject<String> = PublishSubject.create()

    fun addBooks(ids: Set<Int>) {
        disposables.add(repository.addBooks(ids).subscribe(
                { books -> messages.onNext(books.joinToString(", ") { it.name }) },
                { error -> messages.onNext(ExceptionMapper.map(error).desc) }))
    }
}
