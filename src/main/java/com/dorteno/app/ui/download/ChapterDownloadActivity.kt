/*
 * Hosts ChapterDownloadFragment as the whole content of the activity, passing the book id, start
 * chapter and book name from the launching intent into the fragment's arguments. A default result
 * is set as soon as the activity is created, and the fragment is attached only on first creation.
 */
package com.dorteno.app.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_CHAPTER_ID = 0

        /** Opens the chapter download choice of a book, named [bookName] in its title. */
        fun start(context: Context, bookName: String?, bookId: Int) {
            context.startActivity(
                Intent(context, ChapterDownloadActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("book_name", bookName)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before anything else, so a caller waiting for a result gets code 1 with the start
        // chapter echoed back even if the user leaves without choosing.
        setResult(1, Intent().putExtra("chapter_id", intent.getIntExtra("begin_chapter_id", DEFAULT_CHAPTER_ID)))

        val bookId = intent.getIntExtra("book_id", DEFAULT_CHAPTER_ID)
        val beginChapterId = intent.getIntExtra("begin_chapter_id", DEFAULT_CHAPTER_ID)
        // A missing name becomes an empty string so the fragment always finds a string.
        val bookName = intent.getStringExtra("book_name") ?: ""
        val fragment = ChapterDownloadFragment().apply {
            arguments = bundleOf(
                "book_id" to bookId,
                "begin_chapter_id" to beginChapterId,
                "book_name" to bookName
            )
        }
        // On recreation the fragment manager restores the earlier fragment; replacing again would
        // put a new instance in its place and lose its state.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // Uses the window's content container, so the activity inflates no layout of its own.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
