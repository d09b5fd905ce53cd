package app.model

/**
 * One gift pack.
 */
data class GiftPackItem(
    val id: Int,
    val name: String,
    val image: String,
    val count: Int,
    val type: Int
)
