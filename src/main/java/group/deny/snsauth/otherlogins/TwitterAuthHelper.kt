/*
 * Holds a Twitter auth client that AuthClientInitializer creates on the first read of authClient,
 * plus shared companion members: lockHolder, a callback factory that returns an AdManager, and a
 * volatile Instance slot.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.s0_2
import com.google.android.gms.measurement.internal.a0_2
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterAuthHelper {
    // Because of using lazy delegation,
    // this code is thread safe.
    val authClient: TwitterAuthClient by lazy(AuthClientInitializer)

    companion object {
        val lockHolder = a0_2(13)

        fun createCallback(authCallback: s0_2): Callback<*> =
            AdManager()

        @Volatile
        var Instance: TwitterAuthHelper? = null
    }
}
