// Left out of the build (listed in build/pending.txt): blocks of the first commit's LocalProvider.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when LocalProvider was mended, kept here verbatim.

// LocalProvider.kt, first commit lines 7-10
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.n_2
import io.reactivex.internal.operators.flowable.x_2
import io.reactivex.internal.operators.single.g

// LocalProvider.kt, first commit lines 13-17
import app.vellerio.BookDao_Impl
import app.vellerio.DaoStatement
import app.vellerio.RecordStatement
import app.vellerio.UserQueryCallable
import app.vellerio.i_2

// LocalProvider.kt, first commit lines 92-94
        val existing = database.getBookShelfDao().findShelf(userId, book.bookId.toString())
        val vert = database.getBookShelfDao().getMaxVertScore(userId)
        val horz = database.getBookShelfDao().getMaxHorzScore(userId)

// LocalProvider.kt, first commit lines 140-142
        val query = a0_2.a(
            1,
            "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc"

// LocalProvider.kt, first commit lines 152-165
            val bookIdIndex = kotlin.reflect.v_2.t(cursor, "bookId")
            val chapterIdIndex = kotlin.reflect.v_2.t(cursor, "chapterId")
            val chapterPositionIndex = kotlin.reflect.v_2.t(cursor, "chapterPosition")
            val indexPositionIndex = kotlin.reflect.v_2.t(cursor, "indexPosition")
            val chapterTitleIndex = kotlin.reflect.v_2.t(cursor, "chapterTitle")
            val readTimeIndex = kotlin.reflect.v_2.t(cursor, "readTime")
            val favoriteIndex = kotlin.reflect.v_2.t(cursor, "favorite")
            val autoSubscribeIndex = kotlin.reflect.v_2.t(cursor, "autoSubscribe")
            val favTimeIndex = kotlin.reflect.v_2.t(cursor, "favTime")
            val isGiveIndex = kotlin.reflect.v_2.t(cursor, "isGive")
            val uidIndex = kotlin.reflect.v_2.t(cursor, "uid")
            val badgeTextIndex = kotlin.reflect.v_2.t(cursor, "badgeText")
            val badgeColorIndex = kotlin.reflect.v_2.t(cursor, "badgeColor")
            val firstChapterIdIndex = kotlin.reflect.v_2.t(cursor, "firstChapterId")

// LocalProvider.kt, first commit lines 168-205
            val extendBookIdIndex = kotlin.reflect.v_2.t(cursor, "bookId:1")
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

// LocalProvider.kt, first commit lines 650-652
        val query = a0_2.a(2, "select * from download where bookId=? and userId=?")
        query.n(1, bookId.toLong())
        query.n(2, userId.toLong())

// LocalProvider.kt, first commit lines 657-667
            val userIdIndex = kotlin.reflect.v_2.t(cursor, "userId")
            val bookIdIndex = kotlin.reflect.v_2.t(cursor, "bookId")
            val bookNameIndex = kotlin.reflect.v_2.t(cursor, "bookName")
            val subClassNameIndex = kotlin.reflect.v_2.t(cursor, "subClassName")
            val downloadStateIndex = kotlin.reflect.v_2.t(cursor, "downloadState")
            val downloadedChapterNumIndex = kotlin.reflect.v_2.t(cursor, "downloadedChapterNum")
            val chapterIdIndex = kotlin.reflect.v_2.t(cursor, "chapterId")
            val updateTimeIndex = kotlin.reflect.v_2.t(cursor, "updateTime")
            val downloadingChapterNumIndex = kotlin.reflect.v_2.t(cursor, "downloadingChapterNum")
            val vertIndex = kotlin.reflect.v_2.t(cursor, "vert")
            val horzIndex = kotlin.reflect.v_2.t(cursor, "horz")

// LocalProvider.kt, first commit lines 725-728
            stmt.n(3, time)
            stmt.n(4, loadTotal.toLong())
            stmt.n(5, bookId.toLong())
            stmt.n(6, userId.toLong())

// LocalProvider.kt, first commit lines 807-809
        val query = a0_2.a(1, "select folderName from book_shelf where userId=? and top == 2")
        query.n(1, userId.toLong())
        val database = shelfDao.database

