/*
 * Runs on the main thread for JsBridge. Kind 0 comes from logEvent, and any other kind comes from
 * showAd and only checks the holder. For kind 0 it turns the JSON params into a string map and
 * reacts only to a valid purchase event, which it reports before sending two local broadcasts.
 */
package app.web

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.appevents.i_2
import com.dorteno.app.ui.web.ExternalWebFragment
import group.deny.app.analytics.SensorsAnalytics

class WebEventRunnable(
    val bridge: JsBridge,
    val name: String,
    val data: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment =
                    checkNotNull(bridge.fragmentHolder).target as ExternalWebFragment
                val params = JsBridge.parseBundle(data)
                val source: String = fragment.source

                val parseParams = mutableMapOf<String, String>().apply {
                    for (k in params.keySet()) {
                        this[k] = params[k]?.toString() ?: ""
                    }
                }

                // A purchase counts only when amount parses as a number and currency has exactly
                // three characters, and every other event stops here.
                if (name == "purchase" && parseParams["amount"]
                        ?.toDoubleOrNull() != null && parseParams["currency"] != null && parseParams["currency"]?.length == 3
                ) {
                    val amount = parseParams["amount"].toString().toDoubleOrNull()!!
                    val currency =
                        parseParams["currency"] ?: "USD"
                    // The amount is passed in millionths and truncated to Long, so 2.5 gives
                    // 2500000.
                    i_2.D((amount * 1000000).toLong(), currency, source)

                    val purchaseValue =
                        SensorsAnalytics.pendingPurchase?.get("purchase_value")
                    // Success is tracked only when the pending purchase value, compared as a
                    // Float, equals this amount.
                    if (purchaseValue != null && (purchaseValue as Float).equals(amount.toFloat())) {
                        SensorsAnalytics.trackPurchaseResult(true, null)
                    }

                    LocalBroadcastManager.getInstance(fragment.requireContext())
                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))

                    // The refresh broadcast goes through the application context and carries this
                    // fragment's hashCode as sender.
                    LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext)
                        .sendBroadcast(
                            Intent("elritix.intent.action.ACTION_H5_REFRESH")
                                .putExtra("sender", fragment.hashCode())
                        )
                }
            }
            else -> {
                checkNotNull(bridge.fragmentHolder)
            }
        }
    }
}
