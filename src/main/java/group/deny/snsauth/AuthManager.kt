/*
 * Runs social sign-in through a fragment without a view that is added once to the given fragment
 * manager and reused by tag. Google and LINE open the provider's screen for a result. The fragment
 * passes that result back here, where the request code sorts it into success, cancel or failure.
 * Facebook reports through its own callback, and the same result path feeds it through the
 * callback manager. Results call whichever of the three callback fields is set when they arrive,
 * so set the fields before calling authorize.
 */
package group.deny.snsauth

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi

/**
 * Signs in with a social account and hands the provider's token to the screen, which logs in or
 * links with it on the app's server. [onSuccess] gets the token under "token"; [onCancel] and
 * [onFailure] get the request code of the sign-in.
 */
class AuthManager(private val fragmentManager: FragmentManager, private val config: AuthConfig) {

    /**
     * Gets a map with the provider's token and the type used to sign in. For Google the token may
     * be an empty string when the account has no id token.
     */
    var onSuccess: ((Map<String, String>, AuthType) -> Unit)? = null
    var onFailure: ((Int, AuthType) -> Unit)? = null
    /**
     * When any of these fields is null, that outcome is dropped without notice.
     */
    var onCancel: ((Int, AuthType) -> Unit)? = null

    /**
     * Created on first use and kept for the life of this manager, so Facebook results reach the
     * callback that authorize registered on it.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /** Starts the sign-in of [type]; Twitter is not offered and fails at once. */
    fun authorize(type: AuthType) {
        // Getting the fragment also points it back at this manager, so the sign-in results it
        // receives arrive here.
        val fragment = authFragment()
        when (type) {
            AuthType.AUTH_TYPE_GOOGLE -> {
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(config.googleClientId)
                    .requestEmail()
                    .build()
                val client = GoogleSignIn.getClient(fragment.requireContext(), options)
                // Started from the fragment, so the result comes back through
                // AuthFragment.onActivityResult under REQUEST_GOOGLE.
                fragment.startActivityForResult(client.signInIntent, REQUEST_GOOGLE)
            }
            AuthType.AUTH_TYPE_FACEBOOK -> {
                val loginManager = LoginManager.getInstance()
                // The callbacks pass the fixed REQUEST_FACEBOOK code, and on success the access
                // token string becomes the "token" entry.
                loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        onSuccess?.invoke(mapOf("token" to result.accessToken.token), type)
                    }

                    override fun onCancel() {
                        onCancel?.invoke(REQUEST_FACEBOOK, type)
                    }

                    override fun onError(error: FacebookException) {
                        onFailure?.invoke(REQUEST_FACEBOOK, type)
                    }
                })
                // The result comes back to the fragment with a code that matches neither
                // REQUEST_GOOGLE nor REQUEST_LINE. It therefore takes the else branch of
                // onActivityResult, where callbackManager passes it to the callback above.
                loginManager.logIn(fragment, listOf("public_profile", "email"))
            }
            AuthType.AUTH_TYPE_LINE -> {
                val intent = LineLoginApi.getLoginIntent(fragment.requireContext(), config.lineChannelId)
                fragment.startActivityForResult(intent, REQUEST_LINE)
            }
            AuthType.AUTH_TYPE_TWITTER -> onFailure?.invoke(REQUEST_TWITTER, type)
        }
    }

    /** Reads the result of the provider's sign-in screen. */
    internal fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code alone picks the branch. resultCode is read only on the Facebook path,
        // through the callback manager.
        when (requestCode) {
            REQUEST_GOOGLE -> {
                try {
                    // getResult throws ApiException when sign-in fails or is cancelled, so the
                    // catch below sorts the outcome by status code.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    onSuccess?.invoke(mapOf("token" to account.idToken.orEmpty()), AuthType.AUTH_TYPE_GOOGLE)
                } catch (e: ApiException) {
                    // 12501 is the user closing the account picker.
                    if (e.statusCode == 12501 || e.statusCode == CommonStatusCodes.CANCELED) {
                        onCancel?.invoke(requestCode, AuthType.AUTH_TYPE_GOOGLE)
                    } else {
                        onFailure?.invoke(requestCode, AuthType.AUTH_TYPE_GOOGLE)
                    }
                }
            }
            REQUEST_LINE -> {
                // Only the LINE response code decides the outcome; resultCode is not read here.
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    // On SUCCESS the credential is taken to be present, and the !! throws if it is
                    // missing.
                    LineApiResponseCode.SUCCESS ->
                        onSuccess?.invoke(
                        mapOf("token" to result.lineCredential!!.accessToken.tokenString),
                        AuthType.AUTH_TYPE_LINE
                    )
                    LineApiResponseCode.CANCEL -> onCancel?.invoke(requestCode, AuthType.AUTH_TYPE_LINE)
                    else -> onFailure?.invoke(requestCode, AuthType.AUTH_TYPE_LINE)
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Looks the fragment up by TAG first, so repeated sign-ins reuse one instance instead of
     * adding a new one each time.
     */
    private fun authFragment(): AuthFragment {
        val found = fragmentManager.findFragmentByTag(TAG) as AuthFragment?
        val fragment = found ?: AuthFragment().also {
            // commitNow adds the fragment at once, so it is attached before startActivityForResult
            // or logIn runs on it.
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
        // Set on every call, because a fragment the system recreated starts with a null manager.
        fragment.manager = this
        return fragment
    }

    /** A fragment without a view that starts the sign-in screens and receives their results. */
    class AuthFragment : Fragment() {
        /**
         * Null until authFragment sets it; any result that arrives while it is null is dropped.
         */
        internal var manager: AuthManager? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            manager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private companion object {
        const val TAG = "snsauth"
        /**
         * Only REQUEST_GOOGLE and REQUEST_LINE are matched in onActivityResult. REQUEST_FACEBOOK
         * and REQUEST_TWITTER only label the callbacks.
         */
        const val REQUEST_GOOGLE = 9001
        const val REQUEST_FACEBOOK = 64206
        const val REQUEST_LINE = 9002
        const val REQUEST_TWITTER = 140
    }
}
