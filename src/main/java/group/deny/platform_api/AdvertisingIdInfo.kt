package group.deny.platform_api

/**
 * The device's advertising id and whether the user limits ad tracking; an empty id means none
 * could be read.
 */
data class AdvertisingIdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)
