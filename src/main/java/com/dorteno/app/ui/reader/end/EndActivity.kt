/*
 * Reads the book id from the launching intent, defaulting to -1, and shows an EndFragment carrying
 * it over the content view.
 */
package com.dorteno.app.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.commitNow
import com.dorteno.app.BaseActivity

class EndActivity : BaseActivity() {
    companion object {
        const val NO_VALUE = 0
    }

    var bookId: Int = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getIntExtra("book_id", -1)
        // After recreation, the restored fragment is kept rather than replaced.
        if (savedInstanceState != null) return
        supportFragmentManager.commitNow {
            replace(
                android.R.id.content,
                EndFragment().apply { arguments = Bundle().apply { putInt("book_id", bookId) } }
            )
        }
    }
}
