/*
 * Hosts the top-fans screen: reads the book id from the launching intent and puts a
 * TopFansFragment carrying that id in as the whole content view.
 */
package com.dorteno.app.ui.bookdetail.topfans

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment itself, so committing
        // again would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            // A missing extra becomes an empty string rather than null, so the fragment always
            // receives a String.
            val bookId = intent.getStringExtra("book_id").orEmpty()
            val fragment = TopFansFragment().apply {
                arguments = bundleOf("book_id" to bookId)
            }
            replace(android.R.id.content, fragment, null)
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }
}
