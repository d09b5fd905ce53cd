package entity

/** The stored book row under the name the data mappers import it by. */
typealias BookEntity = nb.Book
