package app.model

data class Recommend(
    val name: String,
    val books: List<Book>,
    val type: Int,
    val time: Long,
    val limit: Int
)
