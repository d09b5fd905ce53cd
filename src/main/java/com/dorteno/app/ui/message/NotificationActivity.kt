/*
 * Hosts a NotificationFragment for one notification type, read from the intent's "type" extra. A
 * deep link whose path holds /notification/<name> also opens a second copy of this activity with
 * the type mapped from that name. On back press it sets result code 2020 with the fragment's type
 * when data has loaded and the type is not 2.
 */
package com.dorteno.app.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {
    /**
     * If the tagged fragment is missing, this returns without finishing, so back does nothing.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (fragment != null && fragment is NotificationFragment) {
            if (fragment.hasLoadedData && fragment.type != 2) {
                val intent = Intent()
                intent.putExtra("type", fragment.type)
                val activity = fragment.requireActivity()
                activity.setResult(2020, intent)
            }
            fragment.requireActivity().finish()
        }
    }

    /**
     * Falls back to 2, the same type an unknown link name maps to.
     */
    private val typeLazy: Int by lazy {
        intent?.getIntExtra("type", 2) ?: 2
    }

    companion object {
        const val TYPE_NONE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val uri = intent.data
        if (uri != null && savedInstanceState == null) {
            val pattern = Regex("/notification/([^/]+)").toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            if (matcher.find()) {
                // For example, /notification/comment gives 3, and /notification/foo gives 2.
                val type = when (matcher.group(1)) {
                    "system" -> 1
                    "follow" -> 4
                    "comment" -> 3
                    "writer" -> 5
                    else -> {
                        2
                    }
                }
                val typeIntent = Intent(this@NotificationActivity, NotificationActivity::class.java)
                typeIntent.putExtra("type", type)
                startActivity(typeIntent)
            }
        }

        // Skipped on recreation, when the fragment manager restores the tagged fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    NotificationFragment().apply {
                        arguments =
                            bundleOf("type" to typeLazy)
                    },
                    "NotificationFragment"
                )
                .commit()
        }
    }
}
