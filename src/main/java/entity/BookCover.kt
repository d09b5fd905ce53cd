package entity

/** The stored book cover under the name the screens and DAOs import it by. */
typealias BookCover = nb.BookCover
