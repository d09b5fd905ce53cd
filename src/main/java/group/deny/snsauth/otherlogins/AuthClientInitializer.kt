package group.deny.snsauth.otherlogins

import com.twitter.sdk.android.core.identity.TwitterAuthClient

// Creates the Twitter auth client the first time
// TwitterAuthHelper.authClient is read
internal object AuthClientInitializer : () -> TwitterAuthClient {
    override fun invoke(): TwitterAuthClient {
        // Returns a new client on every call; the lazy delegate calls it only once.
        return TwitterAuthClient()
    }
}
