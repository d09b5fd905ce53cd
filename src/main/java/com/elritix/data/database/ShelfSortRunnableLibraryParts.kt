// Left out of the build (listed in build/pending.txt): blocks of the first commit's ShelfSortRunnable.kt
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when ShelfSortRunnable was mended, kept here verbatim.

// ShelfSortRunnable.kt, first commit lines 4-6
import androidx.room.a0_2
import kotlin.reflect.v_2
import app.vellerio.DbUtil

// ShelfSortRunnable.kt, first commit lines 59-69
                    val userIdIndex = v_2.t(cursor, "userId")
                    val bookIdIndex = v_2.t(cursor, "bookId")
                    val bookNameIndex = v_2.t(cursor, "bookName")
                    val subClassNameIndex = v_2.t(cursor, "subClassName")
                    val downloadStateIndex = v_2.t(cursor, "downloadState")
                    val downloadedChapterNumIndex = v_2.t(cursor, "downloadedChapterNum")
                    val chapterIdIndex = v_2.t(cursor, "chapterId")
                    val updateTimeIndex = v_2.t(cursor, "updateTime")
                    val downloadingChapterNumIndex = v_2.t(cursor, "downloadingChapterNum")
                    val vertIndex = v_2.t(cursor, "vert")
                    val horzIndex = v_2.t(cursor, "horz")

