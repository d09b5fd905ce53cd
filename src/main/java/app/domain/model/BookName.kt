/*
 * Mutable single-field holder for a book's name; changing the name also changes its equality and
 * hash.
 */
package app.domain.model

data class BookName(var bookName: String)
