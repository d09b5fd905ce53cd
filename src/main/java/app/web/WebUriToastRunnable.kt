/*
 * Kind 0, from openUri, routes uri through BannerRouter, and any other kind, from
 * showMessageToast, shows uri as toast text.
 */
package app.web

import android.widget.Toast
import router.BannerRouter
import com.dorteno.app.ui.web.ExternalWebFragment

class WebUriToastRunnable(
    val bridge: JsBridge,
    val uri: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val f = checkNotNull(bridge.fragmentHolder).target as ExternalWebFragment
                val t = uri ?: ""
                // A null uri is routed as an empty string, tagged help_center from the feedback
                // screen and h5 otherwise.
                BannerRouter().navigate(
                    f.requireContext(),
                    t,
                    if (f.fromFeedBack) "help_center" else "h5"
                )
            }
            else -> {
                checkNotNull(bridge.fragmentHolder)?.let { f ->
                    uri?.also {
                        // Duration 0 is Toast.LENGTH_SHORT, and a null text shows nothing.
                        Toast.makeText((f.target as ExternalWebFragment).requireContext(), it, 0)
                            .show()
                    }
                }
            }
        }
    }
}
