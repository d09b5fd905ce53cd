/*
 * Shows a SubRecommendFragment as the whole screen and passes it an integer recommend_id. The id
 * comes from a deep-link path when one matches, or else from the launching intent's extra, and
 * defaults to -1.
 */
package com.dorteno.app.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorteno.app.BaseActivity

class SubRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri != null) {
            val pattern = "/recommend/(\\d+)".toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            // find matches anywhere in the path, so "/a/recommend/42/b" writes 42 into the extra
            // and replaces any value the intent already carried.
            if (matcher.find()) {
                intent.putExtra(
                    "recommend_id",
                    matcher.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1)
                )
            }
        }

        val recommendId = intent.getIntExtra("recommend_id", -1)
        val fragment = SubRecommendFragment().apply {
            arguments = bundleOf(
                "recommend_id" to recommendId
            )
        }
        // After recreation the fragment manager restores the earlier fragment itself, so the
        // fragment built above is discarded rather than added twice.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
