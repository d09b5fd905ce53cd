package app.model

import com.elritix.domain.model.Image

data class Book(
    val id: Int,
    val sectionId: Int,
    val wordCount: Int,
    val name: String,
    val intro: String,
    val category: String,
    val subcategory: String,
    val tags: String,
    val label: String,
    val updateTime: Long,
    val status: Int,
    val chapterCount: Int,
    val lastChapterTitle: String,
    val lastChapterId: Int,
    val readNum: Int,
    val subtitle: String,
    val copyright: String,
    val isVip: Boolean,
    val price: Int,
    val voteNum: Int,
    val badgeText: String,
    val className: String,
    val cover: Image?,
    val mapTime: Long,
    val updated: Boolean,
    val score: Float,
    val recommendReason: String,
    val createTime: Long,
    val color: String,
    val rank: Int,
    val link: String,
    val authorName: String,
    val ageClass: String,
    val collectNum: Int,
    val commentNum: Int,
    val rewardNum: Int,
    val discount: Int,
    val language: String,
    val extra: String,
    val freeChapters: Int,
    val paid: Boolean,
    val authorId: Int,
    val original: Boolean,
    val copyrightInfo: String,
    val traceId: String = "",
    /** The reader's cover page: labelType 1 shows chapterLabel under the title, else fallbackLabel; the server sends neither yet. */
    val labelType: Int = 0,
    val chapterLabel: String = "",
    val fallbackLabel: String = "",
    /** The detail page's publishing line, the top tips (type 1 with a count and text) and the author's page link; the server sends none yet. */
    val publishTime: String = "",
    val tipsType: Int = 0,
    val tipsCount: Int = 0,
    val tipsText: String = "",
    val authorLink: String = "",
    /** The catalog versions the chapter list page compares (stored and on the server); the server sends none yet. */
    val localVersion: Int = 0,
    val remoteVersion: Int = 0
) : java.io.Serializable {
    /** The names the home and channel items use for name, cover, intro, category and label. */
    val title: String get() = name
    val coverWeb: Image? get() = cover
    val desc: String get() = intro
    val description: String get() = intro
    val categoryName: String get() = category
    val tag: String get() = label
    /** The age class, as the reader's cover page names it. */
    val ageRating: String get() = ageClass

    /** The names the detail page uses: the author, the stars (score out of 10 as 5 stars), the serial status (2 finished), and copyright type 1 for an original book. */
    val author: String get() = authorName
    val rating: Float get() = score / 2
    val serialStatus: Int get() = status
    val copyrightType: Int get() = if (original) 1 else 0
    /** The line a recommended book shows under its title: the recommend reason. */
    val addText: String get() = recommendReason

    /** The score with one decimal for the list items; empty when the book has no score. */
    val scoreFormat: String
        get() = if (score > 0) String.format("%.1f", score) else ""
}
