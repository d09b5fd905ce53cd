/*
 * Hosts GenreMoreFragment as the screen's whole content, handing it the title and group_id extras,
 * each an empty string when absent.
 */
package com.dorteno.app.ui.genre.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val title = intent.getStringExtra("title").orEmpty()
            val groupId = intent.getStringExtra("group_id").orEmpty()
            val fragment: Fragment = GenreMoreFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("group_id", groupId)
            }
            replace(android.R.id.content, fragment, null)
        }
    }
}
