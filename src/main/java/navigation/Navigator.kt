package navigation

import android.content.Context
import android.content.Intent
import com.dorteno.app.ui.download.ChapterDownloadActivity

/**
 * Intents to the app's screens.
 */
object Navigator {

    /** The chapter download (bulk unlock) screen of [bookId], from [chapterId]. */
    @JvmStatic
    fun chapterDownloadIntent(context: Context, bookId: Int, chapterId: Int, bookName: String): Intent =
        Intent(context, ChapterDownloadActivity::class.java)
            .putExtra("book_id", bookId)
            .putExtra("begin_chapter_id", chapterId)
            .putExtra("book_name", bookName)
}
