package repository

/**
 * The type the app's injection hands out for Profile data; callers use the implementing repository.
 */
interface ProfileRepository
