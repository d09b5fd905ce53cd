/*
 * Describes one prize by id, text, integer value, coin name and an integer img.
 */
package app.model

data class RewardItem(
    val prize_id: Int,
    val desc: String,
    val value: Int,
    val coin_name: String,
    val img: Int,
)
