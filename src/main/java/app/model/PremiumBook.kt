/*
 * Holds a premium book's cover reference, counts, name and price_amount.
 */
package app.model

data class PremiumBook(
    val cover: BookCoverRef?,
    val count: Int,
    val name: String,
    val chapter: Int,
    val price_amount: Int
)
