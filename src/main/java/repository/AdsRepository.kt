package repository

/**
 * The type the app's injection hands out for Ads data; callers use the implementing repository.
 */
interface AdsRepository
