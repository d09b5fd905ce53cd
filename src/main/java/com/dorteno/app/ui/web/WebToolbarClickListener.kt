/*
 * Handles a toolbar view click. Action 0 reloads the fragment's web view, any other action
 * finishes the host activity, and then the click is recorded.
 */
package com.dorteno.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WebToolbarClickListener(
  private val fragment: ExternalWebFragment,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (action) {
      0 -> {
        fragment.binding.webView.reload()
      }
      else -> {
        fragment.activity?.finish()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
