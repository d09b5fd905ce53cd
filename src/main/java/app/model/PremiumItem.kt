/*
 * Holds one premium item's amounts, start and end times, texts, icon, link and tag.
 */
package app.model

data class PremiumItem(
    val id: Int,
    val premium: Int,
    val coin: Int,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val type: Int,
    val description: String,
    val icon: String,
    val link: String,
    val tag: String
)
