package group.deny.app.util

import android.content.Context
import com.google.android.play.core.assetpacks.u0_2

/**
 * Keeps the application context for helpers that read the app's files outside a component.
 */
object DeviceUtils {

    /** Called once from Application.onCreate, before any helper reads its preferences. */
    @JvmStatic
    fun init(context: Context) {
        u0_2.r = context.applicationContext
    }
}
