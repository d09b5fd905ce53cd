/*
 * Hosts ChapterDownloadManageFragment in the window's content area and passes it the launching
 * intent's "book_id" extra, or 0 when the extra is absent.
 */
package com.dorteno.app.ui.download.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadManageActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookId = intent.getIntExtra("book_id", DEFAULT_INDEX)
        // On recreation the fragment manager restores the earlier fragment with its arguments, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ChapterDownloadManageFragment().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                }
            })
            .commit()
    }
}
