/*
 * Holds one dialog event: its texts, image, link, amounts, type and status.
 */
package app.model

data class DialogEvent(
    val id: Int,
    val title: String,
    val image: String,
    val type: Int,
    val coin: Int,
    val bonus: Int,
    val link: String,
    val status: Int,
    val description: String
)
