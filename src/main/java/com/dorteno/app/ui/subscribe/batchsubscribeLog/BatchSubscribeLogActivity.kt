package com.dorteno.app.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class BatchSubscribeLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Missing extras fall back to 0. Both ids are passed on unchanged as fragment arguments.
        val bookId = intent.getIntExtra("book_id", 0)
        val batchId = intent.getIntExtra("batch_id", 0)
        val frag = BatchSubscribeLogFragment().apply {
            arguments = bundleOf(
                "book_id" to bookId,
                "batch_id" to batchId
            )
        }
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            // This uses replace rather than add, so it swaps out any other
            // fragment in the content container instead of stacking a second one.
            replace(android.R.id.content, frag)
        }
    }
}
