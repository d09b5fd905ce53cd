/*
 * An immutable record of a topic; StoreRecommend.topics holds a list of these.
 */
package app.model

data class StoreTopic(
    val id: Int,
    val title: String,
    val image: String,
    val link: String,
    val description: String,
    val tag: String
)
