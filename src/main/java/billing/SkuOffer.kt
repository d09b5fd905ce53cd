/*
 * Describes one offer of a SKU with display and micros prices.
 */
package billing

data class SkuOffer(
    val id:String,
    val price: String,
    val microsPrice: Long
)
