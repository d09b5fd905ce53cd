package com.elritix.data

import com.facebook.appevents.i_2
import io.reactivex.functions.Consumer
import nb.Book

/** Reports that the book went into the library. */
internal class AddToDefaultLibraryCompleter(private val repository: BookShelfDataRepository) : Consumer<Book> {
    override fun accept(book: Book) {
        i_2.b(book.bookId.toString())
    }
}
