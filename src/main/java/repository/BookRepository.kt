package repository

/**
 * The type the book detail screens read book data through; callers use the implementing repository.
 */
interface BookRepository
