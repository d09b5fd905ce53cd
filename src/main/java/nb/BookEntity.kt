package nb

/** The stored book row under the name the book loader imports it by. */
typealias BookEntity = Book
