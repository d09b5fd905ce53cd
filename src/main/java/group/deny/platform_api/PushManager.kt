package group.deny.platform_api

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The push platforms the app registers with, by name. Each one fetches the device's registration
 * token; [init] hands every token on with the name of its platform.
 */
object PushManager {

    /** Google's platform is Firebase Cloud Messaging. */
    val platforms: Map<String, (Context, (String) -> Unit) -> Unit> = linkedMapOf(
        "Google" to { _, onToken ->
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> onToken(token) }
        }
    )

    fun init(context: Context, onToken: (platform: String, token: String) -> Unit) {
        platforms.forEach { (platform, register) ->
            register(context) { token -> onToken(platform, token) }
        }
    }
}
