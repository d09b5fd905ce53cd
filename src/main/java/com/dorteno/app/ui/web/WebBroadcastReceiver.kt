/*
 * Reacts to a broadcast in one of three ways, fixed when the receiver is built by the action
 * number: action 0 reloads the fragment's URL, action 1 answers a pending purchase request for a
 * sku, and any other action reloads the web view.
 */
package com.dorteno.app.ui.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class WebBroadcastReceiver(
  private val fragment: ExternalWebFragment,
  private val action: Int,
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent?) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    when (action) {
      0 -> {
        fragment.loadUrl(fragment.mUrl)
      }
      1 -> {
        intent?.let {
          val purchaseSku = it.getStringExtra("sku")
          if (purchaseSku != null) {
            // extras maps a sku to a pending id; removing it after dispatch answers each sku
            // once.
            val id = fragment.extras[purchaseSku]
            if (id != null) {
              // The dispatched payload is a JSON object that holds only the sku.
              fragment.mDelegate.dispatch(id, JSONObject(mapOf("sku" to purchaseSku)))
              fragment.extras.remove(purchaseSku)
            }
          }
        }
      }
      else -> {
        if (intent != null) {
          val actorHashCode = intent.getIntExtra("sender", 0)
          // The reload is skipped when the broadcast names this fragment's own hash code as its
          // sender; a missing extra reads as 0.
          if (actorHashCode != fragment.hashCode()) {
            fragment.binding.webView.reload()
          }
        }
      }
    }
  }
}
