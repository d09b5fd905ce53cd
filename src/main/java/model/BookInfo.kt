package model

/** The book_shelf row under the name the shelf DAO and folder tasks import it by. */
typealias BookInfo = nb.BookInfo
