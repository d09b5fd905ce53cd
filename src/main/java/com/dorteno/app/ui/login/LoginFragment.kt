/*
 * Runs the login screen for email, Facebook, LINE and Google sign-in. Social tokens go from
 * AuthManager to SocialLoginViewModel, and the screen reacts to the view model's result stream
 * with a loading dialog, toasts, analytics and closing itself. onViewCreated sets up all of this:
 * the click handlers, the main-thread subscriptions to loginResults and historyUsers, and the
 * AuthManager callbacks. Those subscriptions are held in disposables until onDestroyView clears
 * them. Email login is handed to a LoginEmailFragment added over the activity content.
 */
package com.dorteno.app.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dorteno.app.ui.web.ExternalWebActivity
import links.WebUrls
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.LoginBinding
import dialog.LoadingDialog
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.app.util.RichTextParser
import group.deny.app.util.StringCallback
import group.deny.goodbook.injection.AppComponents
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import org.json.JSONObject
import page.LoginPage
import page.PageTracker
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState

class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment, and created by NewInstanceFactory, which needs SocialLoginViewModel
     * to have a no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, NewInstanceFactory())[SocialLoginViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated before either stream is subscribed, so the result and auth
     * handlers can use it; reading it earlier throws.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * Built on first access, which is the callback assignment at the end of onViewCreated; it uses
     * the child fragment manager, so its auth helpers are attached under this fragment.
     */
    internal val authManager: AuthManager by lazy {
        val config = AuthConfig(childFragmentManager)
        config.googleClientId = getString(R.string.google_client_id)
        config.lineChannelId = getString(R.string.line_channel_id)
        AuthManager(childFragmentManager, config)
    }

    /**
     * Missing arguments and a missing key both give false.
     */
    internal val showSkip: Boolean by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }

    /**
     * Read from the host activity's intent and falls back to "other"; every login analytics event
     * below reports it as the source.
     */
    private val source: String by lazy {
        requireActivity().intent.getStringExtra("source_page") ?: "other"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        return LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty listener makes the root consume taps, so touches do not reach views underneath
        // this fragment.
        binding.root.setOnClickListener {}

        PageTracker.instance.enter(requireContext(), LoginPage)

        binding.groupGoogle.visibility = View.VISIBLE
        mLoadingDialog = LoadingDialog(requireContext())

        val parser = RichTextParser(binding.loginHint.text.toString())
        parser.parse()
        // Link taps report a key: "service" opens the terms page, "policy" the privacy page, and
        // any other key does nothing.
        parser.listener = StringCallback {
            when (it) {
                "service" -> ExternalWebActivity.actionStart(requireContext(), WebUrls.SERVICE_TERMS)
                "policy" -> ExternalWebActivity.actionStart(requireContext(), WebUrls.PRIVACY_POLICY)
            }
        }
        // Clickable spans in a TextView only respond to taps when this movement method is set.
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.text = RichTextParser.toSpannable(parser, requireContext())

        // When skipping is allowed, the back arrow is replaced by a Skip menu item that acts like
        // pressing back.
        if (showSkip) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.inflateMenu(R.menu.login_menu)
            binding.toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_skip -> {
                        requireActivity().onBackPressed()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Each tap adds a new email fragment over the content view, on the back stack under its
        // class name; on success it pops the activity's back stack and calls i_2.E(), as the
        // social success path does.
        binding.loginEmail.setOnClickListener {
            val loginEmailFragment = LoginEmailFragment().apply {
                onLoginSuccess = {
                    requireActivity().supportFragmentManager.popBackStack()
                    i_2.E()
                }
            }
            parentFragmentManager.commit {
                addToBackStack(LoginEmailFragment::class.java.simpleName)
                add(android.R.id.content, loginEmailFragment)
            }
        }

        // The social buttons only start authorization; the outcome arrives through the authManager
        // callbacks registered below.
        binding.loginFacebook.setOnClickListener {
            authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
        }

        binding.loginLine.setOnClickListener {
            authManager.authorize(AuthType.AUTH_TYPE_LINE)
        }

        binding.loginGoogle.setOnClickListener {
            authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
        }

        // Handlers touch dialogs and views, so emissions are moved to the main thread; each
        // carries a state and an optional data pair.
        val result = viewModel.loginResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    LoadingState -> {
                        mLoadingDialog.setMessage(getString(R.string.sign_in_signing))
                        mLoadingDialog.show()
                    }
                    SuccessState -> {
                        mLoadingDialog.dismiss()
                        AppUtils.showToast(requireContext(), getString(R.string.sign_in_successful))

                        i_2.E()
                        val user = AppComponents.getCurrentUser()
                        user?.let { u ->
                            SensorsAnalytics.loginWithUserId(u.id)
                        }
                        // The pair's first value decides the event: true is tracked as "register"
                        // with the login type, false as a successful login with the source.
                        it.data?.let { status ->
                            if (status.first) {
                                val properties = JSONObject()
                                properties.put("login_type", status.second)
                                properties.put("success", true)
                                SensorsAnalytics.saInstance.track("register", properties)
                            } else {
                                SensorsAnalytics.trackLogin(status.second, true, source, null)
                            }
                        }
                        AppUtils.sendLoginBroadcast(requireContext())
                        // The result is set before leaving, so the calling activity sees
                        // RESULT_OK.
                        requireActivity().setResult(Activity.RESULT_OK)
                        // With the skip option shown, the back stack is popped instead of pressing
                        // back.
                        if (showSkip) {
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            requireActivity().onBackPressed()
                        }
                    }
                    is ComponentError -> {
                        mLoadingDialog.dismiss()
                        val errorMsg = ErrorMessages.resolve(requireContext(), state.message, state.code)
                        AppUtils.showToast(requireContext(), errorMsg)
                        // Codes -1 and -2 get the "n~" prefix and every other code gets "s~", e.g.
                        // -1 gives "n~-1" and 500 gives "s~500"; the toast is shown even when
                        // there is no data to track.
                        val extra = when (state.code) {
                            -2 -> "n~${state.code}"
                            -1 -> "n~${state.code}"
                            else -> "s~${state.code}"
                        }
                        it.data?.let { pair ->
                            SensorsAnalytics.trackLogin(pair.second, false, source, extra)
                        }
                    }
                    else -> {}
                }

            }
        // Kept until onDestroyView clears the container.
        disposables.addAll(result.subscribe())

        // An empty history shows the greeting; otherwise the title changes and the first entry's
        // loginType picks an icon: 2 LINE, 3 Google, 4 Facebook, 6 email, anything else Google.
        val historyUsers = viewModel.historyUsers.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if (it.isEmpty()) {
                binding.loginDes.setText(R.string.login_hi)
            } else {
                binding.loginDes.setText(R.string.sign_in_title)
                val resId = when (it[0].loginType) {
                    2 -> R.drawable.ic_login_history_line
                    3 -> R.drawable.ic_login_history_google
                    4 -> R.drawable.ic_login_history_facebook
                    6 -> R.drawable.ic_login_history_email
                    else -> R.drawable.ic_login_history_google
                }
                ContextCompat.getDrawable(requireContext(), resId)?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
            }
        }
        disposables.add(historyUsers.subscribe())

        // set listener
        authManager.onCancel = { requestCode, authType ->
            mLoadingDialog.dismiss()
            SensorsAnalytics.trackLogin(loginTypeName(authType), false, source, "t~$requestCode")
        }
        // Unlike a cancel, a failure also shows a toast; both report "t~" followed by the request
        // code.
        authManager.onFailure = { requestCode, authType ->
            mLoadingDialog.dismiss()
            AppUtils.showToast(requireContext(), getString(R.string.sign_in_failed))
            SensorsAnalytics.trackLogin(
                loginTypeName(authType), false, source, "t~$requestCode"
            )
        }
        // The credential is read from the "token" key, and a missing key sends an empty string to
        // the view model; Twitter and any other type are ignored.
        authManager.onSuccess = { token, authType ->
            when (authType) {
                AuthType.AUTH_TYPE_LINE -> {
                    val accessToken = token["token"] ?: ""
                    viewModel.doLineLogin(accessToken)
                }
                AuthType.AUTH_TYPE_GOOGLE -> {
                    val idToken = token["token"] ?: ""
                    viewModel.doGoogleLogin(idToken)
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    val accessToken = token["token"] ?: ""
                    viewModel.doFacebookLogin(accessToken)
                }
                else -> {
                    // not required twitter
                }
            }
        }
    }

    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            // The dollar sign is escaped so the key is the literal "$title" and not a string
            // template.
            put("\$title", "login")
        }
    }

    /**
     * This when has no else branch, so it compiles only while these four cases cover every
     * AuthType; a new type needs a name here.
     */
    private fun loginTypeName(authType: AuthType): String {
        return when (authType) {
            AuthType.AUTH_TYPE_FACEBOOK ->
                "facebook"
            AuthType.AUTH_TYPE_GOOGLE ->
                "google"
            AuthType.AUTH_TYPE_TWITTER ->
                "twitter"
            AuthType.AUTH_TYPE_LINE ->
                "line"
        }
    }

    /**
     * Clearing before super stops the stream handlers from touching the binding once the view is
     * gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }


}
