package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import app.vellerio.AdConfigDao
import app.vellerio.BookDao
import app.vellerio.DbUtil
import app.vellerio.PreferenceSettingsMapper
import entity.BookCover
import entity.BookSummary
import kotlin.reflect.v_2

/**
 * Loads the book rows whose bookId is in the given list and maps each row to a BookSummary.
 */
class AutoSubscribeBooks(private val bookDao: AdConfigDao) : (List<Int>) -> List<BookSummary> {
    override fun invoke(it: List<Int>): List<BookSummary> {
        // The cast throws ClassCastException when the dao is not a BookDao. After it, bookDao is
        // used as a BookDao for the rest of the method.
        bookDao as BookDao
        // Ids not found in the table produce no entry. A duplicated id is bound twice but still
        // matches its row only once.
        val bookIdIn = it.toIntArray()
        val sb = StringBuilder()
        sb.append("select * from book where bookId in (")
        val length = bookIdIn.size
        // The text appended here must hold exactly length placeholders, because one value is bound
        // per id below.
        PreferenceSettingsMapper.appendPlaceholders(sb, length)
        sb.append(")")
        val ll = RoomSQLiteQuery.a(
            length,
            sb.toString()
        )
        // SQL bind indices start at 1, so the first id goes to index 1.
        var i = 1
        for (j in bookIdIn) {
            ll.bindLong(i, j.toLong())
            i++
        }
        val b = bookDao.database
        b.assertNotSuspendingTransaction()
        val queryWithTransaction = DbUtil.query(b, ll, false)
        // The finally block closes the cursor and releases the query even when reading a column
        // throws.
        return try {
            // Each column index is looked up once by name, so every row in the loop is read by
            // position.
            val bookIdIndex = v_2.t(
                queryWithTransaction,
                "bookId"
            )
            val nameIndex = v_2.t(
                queryWithTransaction,
                "name"
            )
            val chapterCountIndex = v_2.t(
                queryWithTransaction,
                "chapterCount"
            )
            val authorNameIndex =
                v_2.t(
                    queryWithTransaction,
                    "authorName"
                )
            val authorIdIndex =
                v_2.t(
                    queryWithTransaction,
                    "authorId"
                )
            val captionIndex = v_2.t(
                queryWithTransaction,
                "caption"
            )
            val shortCaptionIndex =
                v_2.t(
                    queryWithTransaction,
                    "shortCaption"
                )
            val categoryIndex =
                v_2.t(
                    queryWithTransaction,
                    "category"
                )
            val subcategoryIndex =
                v_2.t(
                    queryWithTransaction,
                    "subcategory"
                )
            val lastChapterIdIndex =
                v_2.t(
                    queryWithTransaction,
                    "lastChapterId"
                )
            val lastChapterTitleIndex =
                v_2.t(
                    queryWithTransaction,
                    "lastChapterTitle"
                )
            val chapterUpdateTimeIndex =
                v_2.t(
                    queryWithTransaction,
                    "chapterUpdateTime"
                )
            val voteNumberIndex =
                v_2.t(
                    queryWithTransaction,
                    "voteNumber"
                )
            val readNumberIndex =
                v_2.t(
                    queryWithTransaction,
                    "readNumber"
                )
            val statusIndex =
                v_2.t(
                    queryWithTransaction,
                    "status"
                )
            val labelIndex =
                v_2.t(
                    queryWithTransaction,
                    "label"
                )
            val tagsIndex =
                v_2.t(
                    queryWithTransaction,
                    "tags"
                )
            val wordCountIndex =
                v_2.t(
                    queryWithTransaction,
                    "wordCount"
                )
            val sectionIdIndex =
                v_2.t(
                    queryWithTransaction,
                    "sectionId"
                )
            val entireSubscribeIndex =
                v_2.t(
                    queryWithTransaction,
                    "entireSubscribe"
                )
            val bookUpdateTimeIndex =
                v_2.t(
                    queryWithTransaction,
                    "bookUpdateTime"
                )
            val chapterLatestUpdateIndex =
                v_2.t(
                    queryWithTransaction,
                    "chapterLatestUpdate"
                )
            val evaluationIndex =
                v_2.t(
                    queryWithTransaction,
                    "evaluation"
                )
            val bookUpdateStateIndex =
                v_2.t(
                    queryWithTransaction,
                    "bookUpdateState"
                )
            val scoreIndex =
                v_2.t(
                    queryWithTransaction,
                    "score"
                )
            val bookTagIndex =
                v_2.t(
                    queryWithTransaction,
                    "bookTag"
                )
            val createTimeIndex =
                v_2.t(
                    queryWithTransaction,
                    "createTime"
                )
            val copyrightIndex =
                v_2.t(
                    queryWithTransaction,
                    "copyright"
                )
            val isOriginalIndex =
                v_2.t(
                    queryWithTransaction,
                    "isOriginal"
                )
            val ageClassIndex =
                v_2.t(
                    queryWithTransaction,
                    "ageClass"
                )
            val authorHomeLinkIndex =
                v_2.t(
                    queryWithTransaction,
                    "authorHomeLink"
                )
            val totalPvIndex =
                v_2.t(
                    queryWithTransaction,
                    "totalPv"
                )
            val vipBookLabelIndex =
                v_2.t(
                    queryWithTransaction,
                    "vipBookLabel"
                )
            val bookVipIndex =
                v_2.t(
                    queryWithTransaction,
                    "bookVip"
                )
            val isVipPreemptIndex =
                v_2.t(
                    queryWithTransaction,
                    "isVipPreempt"
                )
            val isShortStoryIndex =
                v_2.t(
                    queryWithTransaction,
                    "isShortStory"
                )
            val vertIndex =
                v_2.t(
                    queryWithTransaction,
                    "vert"
                )
            val horzIndex =
                v_2.t(
                    queryWithTransaction,
                    "horz"
                )
            // The list is sized to the cursor's row count, so it never has to grow while filling.
            val arrayList = ArrayList<BookSummary>(queryWithTransaction.count)
            while (queryWithTransaction.moveToNext()) {
                val bid = queryWithTransaction.getInt(bookIdIndex)
                val name = queryWithTransaction.getString(nameIndex)
                val chapterCount = queryWithTransaction.getInt(chapterCountIndex)
                val authorName = queryWithTransaction.getString(authorNameIndex)
                val authorId = queryWithTransaction.getInt(authorIdIndex)
                val caption = queryWithTransaction.getString(captionIndex)
                val shortCaption = queryWithTransaction.getString(shortCaptionIndex)
                val category = queryWithTransaction.getString(categoryIndex)
                val subcategory = queryWithTransaction.getString(subcategoryIndex)
                val lastChapterId = queryWithTransaction.getInt(lastChapterIdIndex)
                val lastChapterTitle = queryWithTransaction.getString(lastChapterTitleIndex)
                val chapterUpdateTime = queryWithTransaction.getLong(chapterUpdateTimeIndex)
                val voteNumber = queryWithTransaction.getInt(voteNumberIndex)
                val readNumber = queryWithTransaction.getInt(readNumberIndex)
                val status = queryWithTransaction.getInt(statusIndex)
                val label = queryWithTransaction.getString(labelIndex)
                val tags = queryWithTransaction.getString(tagsIndex)
                val wordCount = queryWithTransaction.getInt(wordCountIndex)
                val sectionId = queryWithTransaction.getInt(sectionIdIndex)
                // SQLite has no boolean type, so any non-zero integer reads as true.
                val entireSubscribe = queryWithTransaction.getInt(entireSubscribeIndex) != 0
                val bookUpdateTime = queryWithTransaction.getLong(bookUpdateTimeIndex)
                val chapterLatestUpdate = queryWithTransaction.getLong(chapterLatestUpdateIndex)
                val evaluation = queryWithTransaction.getString(evaluationIndex)
                val bookUpdateState = queryWithTransaction.getInt(bookUpdateStateIndex) != 0
                val score = queryWithTransaction.getFloat(scoreIndex)
                val bookTag = queryWithTransaction.getString(bookTagIndex)
                val createTime = queryWithTransaction.getLong(createTimeIndex)
                val copyright = queryWithTransaction.getString(copyrightIndex)
                val isOriginal = queryWithTransaction.getInt(isOriginalIndex)
                val ageClass = queryWithTransaction.getString(ageClassIndex)
                val authorHomeLink = queryWithTransaction.getString(authorHomeLinkIndex)
                // totalPv is read as text here, not as a number.
                val totalPv = queryWithTransaction.getString(totalPvIndex)
                val vipBookLabel = queryWithTransaction.getInt(vipBookLabelIndex)
                val bookVip = queryWithTransaction.getInt(bookVipIndex)
                val isVipPreempt = queryWithTransaction.getInt(isVipPreemptIndex)
                val isShortStory = queryWithTransaction.getInt(isShortStoryIndex) != 0
                // The cover exists only when at least one of vert/horz is set
                val cover = if (!queryWithTransaction.isNull(vertIndex) ||
                    !queryWithTransaction.isNull(horzIndex)
                ) {
                    // Each side is null-checked separately, so a cover may hold a null for one of
                    // its two images.
                    BookCover(
                        if (queryWithTransaction.isNull(vertIndex)) {
                            null
                        } else {
                            queryWithTransaction.getString(vertIndex)
                        },
                        if (queryWithTransaction.isNull(horzIndex)) {
                            null
                        } else {
                            queryWithTransaction.getString(horzIndex)
                        }
                    )
                } else {
                    null
                }
                // Arguments are positional, so their order must match the BookSummary
                // constructor's parameter order.
                val item = BookSummary(
                    bid,
                    name,
                    chapterCount,
                    authorName,
                    authorId,
                    cover,
                    caption,
                    shortCaption,
                    category,
                    subcategory,
                    lastChapterId,
                    lastChapterTitle,
                    chapterUpdateTime,
                    voteNumber,
                    readNumber,
                    status,
                    label,
                    tags,
                    wordCount,
                    sectionId,
                    entireSubscribe,
                    bookUpdateTime,
                    chapterLatestUpdate,
                    evaluation,
                    bookUpdateState,
                    score,
                    bookTag,
                    createTime,
                    copyright,
                    isOriginal,
                    ageClass,
                    authorHomeLink,
                    totalPv,
                    vipBookLabel,
                    bookVip,
                    isVipPreempt,
                    isShortStory
                )
                arrayList.add(item)
            }
            // The query has no ORDER BY, so results follow the database's row order, not the order
            // of the input ids.
            arrayList
        } finally {
            // The cursor is closed before the query object it came from is released.
            queryWithTransaction.close()
            ll.release()
        }
    }
}
