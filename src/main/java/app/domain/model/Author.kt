/*
 * Plain value holder for one author's display and profile data.
 */
package app.domain.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String
)
