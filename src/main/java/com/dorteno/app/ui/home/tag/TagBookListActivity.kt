/*
 * Opens the book list for one tag. The keyword comes from a deep-link query parameter or from an
 * intent extra, and the activity hosts a TagBookListFragment that receives it as an argument.
 */
package com.dorteno.app.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INT = 0

        /** Opens the book list of the tag [keyword]. */
        fun start(context: Context, keyword: String) {
            context.startActivity(Intent(context, TagBookListActivity::class.java).putExtra("keyword", keyword))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        // A data URI takes precedence over the extra; a missing keyword in either place becomes an
        // empty string.
        val keyword = if (data == null) {
            intent.getStringExtra("keyword") ?: ""
        } else {
            data.getQueryParameter("keyword") ?: ""
        }
        // After recreation the fragment manager restores the existing fragment, so replacing again
        // would build a second one.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val fragment = TagBookListFragment()
            fragment.arguments = bundleOf("keyword" to keyword)
            replace(android.R.id.content, fragment)
        }
    }
}
