package group.deny.platform_api.payment

/**
 * Kind of a store product: bought and used up (coins) or a renewing subscription.
 */
enum class SkuType {
    CONSUMABLE,
    SUBSCRIPTION
}
