package com.dorteno.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity

/**
 * Hosts the book detail page of the book named by the "book_id" extra; the other extras
 * ("source_page", "recommend_id", "rank_type") go on to the fragment as its arguments.
 */
class BookDetailActivity : BaseActivity() {

    companion object {

        /** Opens the detail of book [id]; [from] is the source page the detail reports. */
        @JvmStatic
        fun start(context: Context, id: String, from: String = "other") {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", id)
            intent.putExtra("source_page", from)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startBookDetail(context: Context, id: String, from: String = "other") = start(context, id, from)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragment = BookDetailFragment()
                fragment.arguments = intent.extras
                // The fragment fills the activity's content area, so no layout of its own is inflated.
                replace(android.R.id.content, fragment)
            }
        }
    }
}
