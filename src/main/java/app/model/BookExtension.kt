package app.model

/**
 * What the book page learns from the new-book check: whether the book counts as new (and until
 * when), its hot-word count and label, the small task's status and label, and a picture.
 */
data class BookExtension(
    val isShowHotword: Boolean,
    val deadline: Long,
    val hotwordCount: Int,
    val hotwordLabel: String,
    val smallTaskStatus: Int,
    val smallTaskLabel: String,
    val pictureUrl: String
)
