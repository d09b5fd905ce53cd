package repository

/**
 * The type the app's injection hands out for Act data; callers use the implementing repository.
 */
interface ActRepository
