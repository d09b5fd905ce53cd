package app.shelf

/**
 * One bookshelf row as the shelf sync reads it: a folder (a name and no positive bookId) or a book
 * (bookId above zero, in the folder named, or at the top level when the name is empty).
 */
typealias BookInfo = nb.BookInfo
