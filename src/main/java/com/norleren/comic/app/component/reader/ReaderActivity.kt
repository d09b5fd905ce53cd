/*
 * Hosts the comic reader by reading a book id and chapter id from the launching intent and placing
 * a ComicReaderFragment for them in the content area, replacing it whenever a new intent arrives.
 * The window is marked secure, and the back key is offered to the current BaseReaderFragment
 * before the default handling.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager

class ReaderActivity : AppCompatActivity() {
    companion object {
        /**
         * Ids travel as strings and are parsed with toInt on arrival, so an extra that is not a
         * number throws NumberFormatException there.
         */
        fun start(context: Context, bookId: Int, chapterId: Int) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("chapter_id", chapterId.toString())
            context.startActivity(intent)
        }
    }

    private var bookId: Int = 0
    private var chapterId: Int = 0

    /**
     * A data URI takes priority: its last path segment is the id (".../42" gives 42), and a URI
     * without a path gives 0 without consulting the book_id extra.
     */
    private fun parseBookId(intent: Intent): Int {
        return intent.data?.let {
            it.lastPathSegment?.toInt() ?: 0
        } ?: intent.getStringExtra("book_id")?.toInt() ?: 0
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is BaseReaderFragment && fragment.handleBackPressed()) {
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        bookId = parseBookId(intent)
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0


        // After recreation the fragment manager restores the existing fragment, so replacing here
        // would discard it.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ComicReaderFragment.newInstance(bookId, chapterId))
                .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bookId = parseBookId(intent)
        chapterId = intent.getStringExtra("chapter_id")?.toInt() ?: 0

        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ComicReaderFragment.newInstance(bookId, chapterId))
                .commit()
    }
}
