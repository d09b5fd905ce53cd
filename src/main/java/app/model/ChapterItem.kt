package app.model

data class ChapterItem(
    val id: Int,
    val bookId: Int,
    val title: String,
    val index: Int,
    val price: Int
)
