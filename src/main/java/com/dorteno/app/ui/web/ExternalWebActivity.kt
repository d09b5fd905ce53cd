/*
 * Hosts an ExternalWebFragment full-screen for a URL from a deep link or an extra, with title bar
 * and source book read from that URL's query; the fragment's tag lets activity results reach it.
 */
package com.dorteno.app.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val externalPage =
            supportFragmentManager.findFragmentByTag(
                "ExternalWebFragment",
            )
        // The tag matches the one used in onCreate; results are dropped when no fragment carries
        // it.
        if (externalPage is ExternalWebFragment) {
            externalPage.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep-link Uri wins over the extra; a missing value becomes an empty string.
        val url: String = if (intent.data == null) {
            intent.getStringExtra("url").orEmpty()
        } else {
            intent.data?.getQueryParameter("url").orEmpty()
        }

        val webTitleStyle = Uri.parse(url).getQueryParameter("titlebar")
        val sourceBookId = Uri.parse(url).getQueryParameter("source_book_id") ?: "0"
        // The title bar shows unless titlebar=hide; source_book_id defaults to "0".
        val webFragment: Fragment = ExternalWebFragment.newInstance(url, 4, sourceBookId, webTitleStyle != "hide", false)
        // On recreation the fragment manager restores the tagged fragment itself, so adding
        // another would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, webFragment, "ExternalWebFragment")
        transaction.commit()
    }

    companion object {
        /** Opens [url] in this screen. */
        fun actionStart(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", url))
        }
    }
}
