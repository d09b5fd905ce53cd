/*
 * Holds one SKU's display price and micros price, with offers empty by default.
 */
package billing

data class SkuItem(
    val id: String,
    val currency: String,
    val price: String,
    val microsPrice: Long,
    val introductory: Boolean = false,
    val isVersion5Subs:Boolean = false,
    val offers:List<SkuOffer> = emptyList()
)
