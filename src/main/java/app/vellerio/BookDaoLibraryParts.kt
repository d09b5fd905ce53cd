// Left out of the build (listed in build/pending.txt): blocks of the first commit's BookDao.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when BookDao was mended, kept here verbatim.

// BookDao.kt, first commit lines 4-6
import androidx.room.a0_2
import app.model.Book
import app.model.BookCover

// BookDao.kt, first commit lines 78-82
        val statement = a0_2.a(1, "select * from book where bookId=?")
        statement.n(1, bookId.toLong())
        val db: androidx.room.v_2 = database
        db.b()
        val cursor: Cursor = DatabaseQueries.query(db, statement, false)

// BookDao.kt, first commit lines 87-124
            val bookIdIndex = kotlin.reflect.v_2.t(cursor, "bookId")
            val nameIndex = kotlin.reflect.v_2.t(cursor, "name")
            val chapterCountIndex = kotlin.reflect.v_2.t(cursor, "chapterCount")
            val authorNameIndex = kotlin.reflect.v_2.t(cursor, "authorName")
            val authorIdIndex = kotlin.reflect.v_2.t(cursor, "authorId")
            val captionIndex = kotlin.reflect.v_2.t(cursor, "caption")
            val shortCaptionIndex = kotlin.reflect.v_2.t(cursor, "shortCaption")
            val categoryIndex = kotlin.reflect.v_2.t(cursor, "category")
            val subcategoryIndex = kotlin.reflect.v_2.t(cursor, "subcategory")
            val lastChapterIdIndex = kotlin.reflect.v_2.t(cursor, "lastChapterId")
            val lastChapterTitleIndex = kotlin.reflect.v_2.t(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = kotlin.reflect.v_2.t(cursor, "chapterUpdateTime")
            val voteNumberIndex = kotlin.reflect.v_2.t(cursor, "voteNumber")
            val readNumberIndex = kotlin.reflect.v_2.t(cursor, "readNumber")
            val statusIndex = kotlin.reflect.v_2.t(cursor, "status")
            val labelIndex = kotlin.reflect.v_2.t(cursor, "label")
            val tagsIndex = kotlin.reflect.v_2.t(cursor, "tags")
            val wordCountIndex = kotlin.reflect.v_2.t(cursor, "wordCount")
            val sectionIdIndex = kotlin.reflect.v_2.t(cursor, "sectionId")
            val entireSubscribeIndex = kotlin.reflect.v_2.t(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = kotlin.reflect.v_2.t(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = kotlin.reflect.v_2.t(cursor, "chapterLatestUpdate")
            val evaluationIndex = kotlin.reflect.v_2.t(cursor, "evaluation")
            val bookUpdateStateIndex = kotlin.reflect.v_2.t(cursor, "bookUpdateState")
            val scoreIndex = kotlin.reflect.v_2.t(cursor, "score")
            val bookTagIndex = kotlin.reflect.v_2.t(cursor, "bookTag")
            val createTimeIndex = kotlin.reflect.v_2.t(cursor, "createTime")
            val copyrightIndex = kotlin.reflect.v_2.t(cursor, "copyright")
            val isOriginalIndex = kotlin.reflect.v_2.t(cursor, "isOriginal")
            val ageClassIndex = kotlin.reflect.v_2.t(cursor, "ageClass")
            val authorHomeLinkIndex = kotlin.reflect.v_2.t(cursor, "authorHomeLink")
            val totalPvIndex = kotlin.reflect.v_2.t(cursor, "totalPv")
            val vipBookLabelIndex = kotlin.reflect.v_2.t(cursor, "vipBookLabel")
            val bookVipIndex = kotlin.reflect.v_2.t(cursor, "bookVip")
            val isVipPreemptIndex = kotlin.reflect.v_2.t(cursor, "isVipPreempt")
            val isShortStoryIndex = kotlin.reflect.v_2.t(cursor, "isShortStory")
            val vertIndex = kotlin.reflect.v_2.t(cursor, "vert")
            val horzIndex = kotlin.reflect.v_2.t(cursor, "horz")

// BookDao.kt, first commit lines 196-199
    override fun insertAdConfig(bookEntity: Book) {
        val db: androidx.room.v_2 = database
        db.b()
        db.c()

