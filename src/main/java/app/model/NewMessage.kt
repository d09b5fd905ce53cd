/*
 * Holds a message record: ids, title, content, status values and a Long add time.
 */
package app.model

data class NewMessage(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val platform: Int,
    val addTime: Long,
    val type: Int,
    val status: Int,
    val eventId: String,
    val groupId: String
)
