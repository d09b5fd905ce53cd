package repository

/**
 * The type the app's injection hands out for Auth data; callers use the implementing repository.
 */
interface AuthRepository
