package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * Keys of the social sign-in providers, set by the screen that signs in.
 */
class AuthConfig(val fragmentManager: FragmentManager) {
    var googleClientId: String = ""
    var lineChannelId: String = ""
}
