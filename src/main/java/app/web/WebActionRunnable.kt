/*
 * Takes one action code from JsBridge and acts on the attached ExternalWebFragment on the main
 * thread. It shows the menu dialog, launches a login intent for a result, or finishes the
 * activity, and for OPEN_APP_MARKET it only checks the holder.
 */
package app.web

import com.dorteno.app.ui.web.ExternalWebFragment

class WebActionRunnable(
    val bridge: JsBridge,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            SHOW_CONTEXT_MENU -> {
                val fragment =
                    checkNotNull(bridge.fragmentHolder).target as ExternalWebFragment
                fragment.createMenuDialog()
                    .show(fragment.childFragmentManager, null)
            }
            LOGIN -> {
                bridge.fragmentHolder?.let { holder ->
                    val f = holder.target as ExternalWebFragment
                    val intent = com.bumptech.glide.d_2.z(f.requireContext())
                    // From the feedback screen the intent is tagged source_page = help_center, and
                    // the result comes back to the fragment under request code 100.
                    if (f.fromFeedBack) {
                        intent.putExtra("source_page", "help_center")
                    }
                    f.startActivityForResult(intent, 100)
                }
            }
            OPEN_APP_MARKET -> {
                checkNotNull(bridge.fragmentHolder)
            }
            // CLOSE, and any other action
            else -> {
                (checkNotNull(bridge.fragmentHolder).target as ExternalWebFragment)
                    .requireActivity().finish()
            }
        }
    }

    /** Action codes posted by [JsBridge]. */
    companion object {
        /**
         * These must match the codes JsBridge posts, because any unknown code falls through to the
         * finishing branch.
         */
        const val LOGIN = 0
        const val OPEN_APP_MARKET = 1
        const val SHOW_CONTEXT_MENU = 2
        const val CLOSE = 3
    }
}
