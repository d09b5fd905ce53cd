package app.model

import com.elritix.domain.model.Image

/**
 * A book as the library grid shows it. bookType 3 and 6 are comics. type is -1 for a recommended book, 0 for a folder and the
 * book id for a book on the shelf; key holds the book id as text in every case.
 */
data class BookInfo(
    val bookType: Int,
    val status: Int,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val isGive: Int,
    val cover: Image?,
    val name: String,
    val intro: String,
    val key: String,
    val type: Int,
    val badgeText: String,
    val wordCount: Int,
    val badgeColor: String,
    var folderName: String,
    val orderFile: Float,
    val order: Float,
    val top: Int,
    val createTime: Long,
    val updated: Boolean,
    val subtitle: String,
    val checked: Boolean,
    val totalPv: String,
    val sourceTotalPv: Int
) {
    // The same values under the names other library callers use.
    val id: Int get() = type
    val bookId: Int get() = key.toIntOrNull() ?: 0
    val groupName: String get() = folderName
    val title: String get() = name
    val progressMax: Int get() = chapterCount
    val isUpdated: Boolean get() = updated
    val badge: String get() = badgeText
}
