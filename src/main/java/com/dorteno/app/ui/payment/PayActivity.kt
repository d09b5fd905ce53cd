/*
 * Shows PaymentFragment full screen, passing it a source page taken from a deep link's query or an
 * intent extra, along with other intent extras, and forwards activity results to it.
 */
package com.dorteno.app.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class PayActivity: BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Stays "other" for a deep link without source_page, but becomes an empty string for a plain
     * intent without the extra.
     */
    var sourcePage = "other"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Looked up by the same tag used when adding it in onCreate.
        supportFragmentManager.findFragmentByTag("PaymentFragment")?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            uri.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, PaymentFragment().apply {
                arguments = bundleOf(
                    "auto_back" to intent.getBooleanExtra("auto_back", false),
                    "source" to intent.getStringExtra("source"),
                    "source_page" to sourcePage
                )
            }, "PaymentFragment"
            )
        }
    }
}
