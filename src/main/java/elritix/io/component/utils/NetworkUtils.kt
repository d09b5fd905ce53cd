package elritix.io.component.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True while the device has an active network that is connected. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
