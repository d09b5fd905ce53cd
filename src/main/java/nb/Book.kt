package nb

/**
 * One row of the book table: a book as stored for the shelf, the reader and the history, with its
 * cover, catalogue state and update stamps (seconds). bookUpdateState is true while the book has
 * chapters the user has not seen.
 */
data class Book(
    val bookId: Int,
    val name: String,
    val chapterCount: Int,
    val authorName: String,
    val authorId: Int,
    val cover: BookCover?,
    val caption: String,
    val shortCaption: String,
    val category: String,
    val subcategory: String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber: Int,
    val readNumber: Int,
    val status: Int,
    val label: String,
    val tags: String,
    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe: Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate: Long,
    val evaluation: String,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
    val bookVip: Int,
    val isVipPreempt: Int,
    val isShortStory: Boolean
)
