/*
 * An author's profile; AuthorInfo names this same type elsewhere.
 */
package app.model

data class Author(
    val avatar: String,
    val intro: String,
    val authorId: Int,
    val level: Int,
    val name: String
)
