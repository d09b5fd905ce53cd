/*
 * A chapter reduced to its id and title.
 */
package app.model

data class ChapterPreItem(
    val id: Int,
    val title: String
)
