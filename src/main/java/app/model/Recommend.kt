package app.model

data class Recommend(
    val name: String,
    val books: List<Book>,
    val type: Int,
    val time: Long,
    val limit: Int,
    /** The recommendation's id, which the book page's sensors and top-books registry key by; the server sends none yet. */
    val id: Int = 0,
    /** The recommendation's place on its page, which the recommended books' clicks report; the server sends none yet. */
    val position: Int = 0
) : java.io.Serializable {
    /** The name, as the book page's recommend title shows it. */
    val title: String get() = name
}
