package repository

/**
 * The type the app's injection hands out for System data; callers use the implementing repository.
 */
interface SystemRepository
