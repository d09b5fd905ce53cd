/*
 * Shows a RankingNewFragment set up from the launching intent. onCreate reads an optional deep
 * link first, then adds the fragment with the resulting section and type.
 */
package com.dorteno.app.ui.ranking.more

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.dorteno.app.ui.ranking.RankingNewFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import util.FunctionInvoker
import org.json.JSONException
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class RankingMoreActivity : BaseActivity(), ScreenAutoTracker {

    /**
     * Lazy, so it is first read in onCreate after a deep link may have rewritten the extra. A
     * missing extra gives an empty string.
     */
    private val _mType by lazy {
        this.intent.getStringExtra("type") ?: ""
    }

    /**
     * Stays empty unless the deep link carries a section query parameter.
     */
    private var section = ""

    override fun getScreenUrl() = RankingMoreActivity::class.java.canonicalName ?: ""

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = FunctionInvoker.jsonObjectOf("\$title", "ranking")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.intent.data?.let {
            it.getQueryParameter("section")?.let { param -> this.section = param }
            // A deep link path of the form /ranking/{type} overrides the "type" extra
            val matcher = "/ranking/([^/]+)".toPattern().matcher(it.path ?: "")
            if (matcher.find()) {
                this.intent.putExtra("type", matcher.group(1) ?: this.intent.getStringExtra("type"))
            }
        }
        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val type =_mType
            add(
                android.R.id.content,
                RankingNewFragment().apply {
                    arguments = bundleOf(
                        "section" to section,
                        "type" to type,
                        "source" to 1
                    )
                },
                "RankingNewFragment"
            )
        }
    }
}
