/*
 * Hosts the comment screen by placing a CommentFragment in the content view and passing on the
 * book id the activity was started with.
 */
package com.dorteno.app.ui.comment

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already added, so replacing it
        // again would discard the restored state.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager.beginTransaction()
        // A missing extra becomes an empty string, and the fragment receives it unchanged.
        val bookId: String = intent.getStringExtra("book_id") ?: ""
        fragmentManager.replace(
            android.R.id.content,
            com.dorteno.app.ui.comment.CommentFragment()
                .apply {
                    arguments = Bundle().apply { putString("book_id", bookId) }
                },
            null
        )
        fragmentManager.commit()
    }
}
