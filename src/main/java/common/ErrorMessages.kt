package common

import android.net.Uri

object ErrorMessages {

    /**
     * A link the app can open: it names a scheme and a host, like https://host/page or an in-app
     * link scheme://host/path. Plain text and relative paths are not.
     */
    @JvmStatic
    fun isSupportedUri(uri: String?): Boolean {
        if (uri.isNullOrBlank()) return false
        val parsed = Uri.parse(uri.trim())
        return !parsed.scheme.isNullOrEmpty() && !parsed.host.isNullOrEmpty()
    }
}
