/*
 * Holds one prize item's name, count, image and numeric type.
 */
package app.model

data class PrizeItem(
    val name: String,
    val count: Int,
    val image: String,
    val type: Int
)
