/*
 * Handles taps on the About screen. Each listener instance is tied to one action by the integer
 * code its creator passes in. Code 0 goes back, and 1 and 2 open the terms or privacy page in
 * ExternalWebActivity. Any other code opens an email chooser and copies the same address text to
 * the clipboard. Every branch reports the click to SensorsDataAutoTrackHelper after its action
 * runs.
 */
package com.dorteno.app.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorteno.app.ui.web.ExternalWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import links.WebUrls
import dmw.comicworld.app.R

internal class AboutClickListener(private val fragment: AboutFragment, private val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Unknown codes fall into the else branch, so a value such as 7 runs the email action
        // rather than doing nothing.
        when (clickAction) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                ExternalWebActivity.actionStart(
                    fragment.requireContext(),
                    WebUrls.SERVICE_TERMS
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                ExternalWebActivity.actionStart(
                    fragment.requireContext(),
                    WebUrls.PRIVACY_POLICY
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto,
                // and the address comes from the about_copyright_des string.
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri.parse(
                        "mailto:" + fragment.resources
                            .getString(R.string.about_copyright_des)
                    )
                )
                fragment.startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "Please select mail application"
                    )
                )
                // 复制文本到剪切板
                val clipboardManager = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("user-id", fragment.resources.getString(R.string.about_copyright_des))
                clipboardManager.setPrimaryClip(clip)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
