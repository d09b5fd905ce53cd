/*
 * A topic of books: its title, intro, cover, link, tag and type, with book and read counts and a
 * sort value.
 */
package app.model

data class BookTopic(
    val id: Int,
    val title: String,
    val intro: String,
    val cover: String,
    val link: String,
    val bookCount: Int,
    val tag: String,
    val type: Int,
    val readCount: Int,
    val sort: Int
)
