package entity

/** The book_shelf row under the name the shelf migration tasks import it by. */
typealias BookInfo = nb.BookInfo
