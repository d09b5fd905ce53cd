package navigation

import android.content.Context
import android.content.Intent
import com.dorteno.app.ui.bookdetail.BookDetailActivity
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

    /**
     * Opens the detail of book [bookId] from a list of [source] (the detail's default when null);
     * [recommendId] is the recommendation the book was picked from (0 for none), whose registered
     * books the detail pages through. [listKind] tells the caller's kind of list.
     */
    @JvmStatic
    fun openBookDetail(recommendId: Int, listKind: Int, context: Context, bookId: String, source: String?) {
        context.startActivity(
            Intent(context, BookDetailActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("source_page", source ?: "other")
                .putExtra("recommend_id", recommendId)
        )
    }
}
