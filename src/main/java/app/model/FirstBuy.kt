/*
 * Holds one value_num together with its unit and sufix texts.
 */
package app.model

data class FirstBuy(
    val value_num: Int,
    val unit: String,
    val sufix: String
)
