package app.db

import nb.Book
import yb.BookEntityMapper
import app.model.Book as AppBook

/** The app's book of a stored book row, as BookEntityMapper maps it. */
fun Book.toBook(): AppBook = BookEntityMapper.toBook(this)
