package navigation

import android.content.Context

/** Opens the chapter download screen of a book. */
object ChapterDownloadNavigator {

    /** The download screen of [bookId] (named [bookName]), from its first chapter. */
    @JvmStatic
    fun startDownloadActivity(context: Context, bookName: String?, bookId: Int) {
        context.startActivity(Navigator.chapterDownloadIntent(context, bookId, 0, bookName ?: ""))
    }
}
