package model

import app.model.ListDetail

/**
 * The detail of a book list.
 */
data class BookListDetail(
    val detail: ListDetail
)
