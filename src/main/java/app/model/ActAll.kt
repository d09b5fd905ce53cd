/*
 * One activity of the all-activities list, the entries an ActAllResult page holds.
 */
package app.model

data class ActAll(
    val id: Int,
    val title: String,
    val image: String,
    val startTime: Long,
    val endTime: Long,
    val type: Int,
    val status: Int,
    val link: String,
    val hot: Boolean,
    val description: String
)
