package repository

/**
 * The type UserDataRepository2 is handed out as; callers use the implementing repository.
 */
interface DataRepository
