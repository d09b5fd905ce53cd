/*
 * Loads book summaries for a list of book ids from the book table in one blocking query. Each
 * cursor row is mapped to a BookSummary, with a BookCover built from the vert and horz columns.
 * The class is itself a function from the id list to the result list, so callers simply invoke it.
 * It reaches the database through the DAO given to the constructor, which it treats as a BookDao.
 * The query object and the cursor are freed in a finally block, whether mapping succeeds or
 * throws.
 */
package com.elritix.data.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import app.vellerio.AdConfigDao
import app.vellerio.BookDao
import app.vellerio.PreferenceSettingsMapper
import entity.BookCover
import entity.BookSummary

/**
 * The constructor takes the DAO typed as AdConfigDao, but invoke casts it to BookDao, so passing
 * an object that is not also a BookDao makes every call fail with a ClassCastException.
 */
class AutoSubscribeBooks(private val bookDao: AdConfigDao) : (List<Int>) -> List<BookSummary> {
    /**
     * Returns one summary per matching row, in the order the database yields the rows rather than
     * the order of the ids. Ids with no row are absent from the result. Because SQL IN tests
     * membership, a repeated id still matches its row once, so the ids 7, 7, 9 give at most two
     * summaries.
     */
    override fun invoke(it: List<Int>): List<BookSummary> {
        // After this statement Kotlin smart-casts the private val, which is what lets
        // bookDao.database below compile against BookDao.
        bookDao as BookDao
        val bookIdIn = it.toIntArray()
        val sb = StringBuilder()
        sb.append("select * from book where bookId in (")
        val length = bookIdIn.size
        // The text appended here sits between the parentheses of the IN clause; because the loop
        // below binds exactly length values, it must hold that many parameters, e.g. three ids
        // need three.
        PreferenceSettingsMapper.appendPlaceholders(sb, length)
        sb.append(")")
        val query = RoomSQLiteQuery.a(
            length,
            sb.toString()
        )
        // SQLite parameters are numbered from 1, so i starts at 1 and the ids 4 and 9 are bound as
        // position 1 to 4 and position 2 to 9; each Int is widened to Long because bindLong is the
        // integer binding.
        var i = 1
        for (j in bookIdIn) {
            query.bindLong(i, j.toLong())
            i++
        }
        val database = bookDao.database
        // Room's check runs on the calling thread before the cursor is opened.
        database.assertNotSuspendingTransaction()
        // The cursor opened here is closed in the finally block together with the query object, so
        // an exception thrown while mapping rows still frees both.
        val queryWithTransaction = androidx.room.util.query(database, query, false, null)
        return try {
            // Every column index is resolved by name before any row is read, so a table lacking
            // one of these columns throws here rather than partway through the list; the indexes
            // then stay fixed for every row.
            val bookIdIndex = getColumnIndexOrThrow(
                queryWithTransaction,
                "bookId"
            )
            val nameIndex = getColumnIndexOrThrow(
                queryWithTransaction,
                "name"
            )
            val chapterCountIndex = getColumnIndexOrThrow(
                queryWithTransaction,
                "chapterCount"
            )
            val authorNameIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "authorName"
                )
            val authorIdIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "authorId"
                )
            val captionIndex = getColumnIndexOrThrow(
                queryWithTransaction,
                "caption"
            )
            val shortCaptionIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "shortCaption"
                )
            val categoryIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "category"
                )
            val subcategoryIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "subcategory"
                )
            val lastChapterIdIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "lastChapterId"
                )
            val lastChapterTitleIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "lastChapterTitle"
                )
            val chapterUpdateTimeIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "chapterUpdateTime"
                )
            val voteNumberIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "voteNumber"
                )
            val readNumberIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "readNumber"
                )
            val statusIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "status"
                )
            val labelIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "label"
                )
            val tagsIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "tags"
                )
            val wordCountIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "wordCount"
                )
            val sectionIdIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "sectionId"
                )
            val entireSubscribeIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "entireSubscribe"
                )
            val bookUpdateTimeIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "bookUpdateTime"
                )
            val chapterLatestUpdateIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "chapterLatestUpdate"
                )
            val evaluationIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "evaluation"
                )
            val bookUpdateStateIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "bookUpdateState"
                )
            val scoreIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "score"
                )
            val bookTagIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "bookTag"
                )
            val createTimeIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "createTime"
                )
            val copyrightIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "copyright"
                )
            val isOriginalIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "isOriginal"
                )
            val ageClassIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "ageClass"
                )
            val authorHomeLinkIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "authorHomeLink"
                )
            val totalPvIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "totalPv"
                )
            val vipBookLabelIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "vipBookLabel"
                )
            val bookVipIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "bookVip"
                )
            val isVipPreemptIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "isVipPreempt"
                )
            val isShortStoryIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "isShortStory"
                )
            val vertIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "vert"
                )
            val horzIndex =
                getColumnIndexOrThrow(
                    queryWithTransaction,
                    "horz"
                )
            // The list is presized from the cursor's row count, so adding all rows never has to
            // grow it.
            val arrayList = ArrayList<BookSummary>(queryWithTransaction.count)
            // The cursor starts before the first row, so an empty result skips the loop and an
            // empty list is returned.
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
                // Integer flags become booleans by comparison with zero: a stored 0 reads as false
                // and any other value, such as 1 or 2, reads as true; bookUpdateState and
                // isShortStory below follow the same rule.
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
                val totalPv = queryWithTransaction.getString(totalPvIndex)
                val vipBookLabel = queryWithTransaction.getInt(vipBookLabelIndex)
                val bookVip = queryWithTransaction.getInt(bookVipIndex)
                val isVipPreempt = queryWithTransaction.getInt(isVipPreemptIndex)
                val isShortStory = queryWithTransaction.getInt(isShortStoryIndex) != 0
                // The cover exists only when at least one of vert/horz is set
                val cover = if (!queryWithTransaction.isNull(vertIndex) ||
                    !queryWithTransaction.isNull(horzIndex)
                ) {
                    // Each side is null-checked on its own, so a row with vert set and horz null
                    // yields a BookCover whose second value is null rather than no cover at all.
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
                // Arguments are positional, so their order must follow BookSummary's constructor;
                // swapping two neighbours of the same type, such as voteNumber and readNumber,
                // would still compile but would store wrong values.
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
            // This list is the value of the try expression; the finally block runs after it is
            // computed and before invoke returns it.
            arrayList
        } finally {
            queryWithTransaction.close()
            // The query object is released only after the cursor over it is closed, and it must
            // not be used again after release.
            query.release()
        }
    }
}
