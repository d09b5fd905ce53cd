/*
 * Shows a BookIndexFragment as the whole content view and passes it the launching intent's book_id
 * extra, which becomes an empty string when absent.
 */
package com.dorteno.app.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment, so committing again
        // would add a second one.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val bookId = intent.getStringExtra("book_id").orEmpty()
            val fragment: Fragment = BookIndexFragment()
            fragment.arguments = Bundle().apply { putString("book_id", bookId) }
            replace(android.R.id.content, fragment)
        }
    }
}
