package domain

/**
 * The type UserDataRepository is handed out as; callers use the implementing repository.
 */
interface UserRepository
