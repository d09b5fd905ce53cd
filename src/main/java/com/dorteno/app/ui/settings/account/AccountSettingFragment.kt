/*
 * Renders the account settings screen: the verified email and whether Facebook, Google, LINE and
 * Apple accounts are linked, each shown as a switch plus an account name. The view model's
 * subjects push the user, the linked-account list and the bind and unbind results, and each is
 * rendered on the main thread. Tapping a linked row opens an unbind confirmation whose callback
 * asks the view model to unbind. Tapping an unlinked row starts sign-in through AuthManager, whose
 * success callback hands the token to the view model to bind. In onViewCreated, the loading dialog
 * is created before any subscription or auth callback that uses it.
 */
package com.dorteno.app.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.AccountLinkSettings as FragmentAccountSettingsBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import app.model.BoundAccount as BindAccount
import app.model.UserInfo
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState3
import io.reactivex.android.schedulers.AndroidSchedulers
import app.result.SuccessState
import dialog.LoadingDialog

class AccountSettingFragment :
    BaseFragment<FragmentAccountSettingsBinding>(),
    ScreenAutoTracker {

    /**
     * Both tracker overrides report the same "account_settings" name to the ScreenAutoTracker
     * interface.
     */
    override fun getScreenUrl(): String = "account_settings"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "account_settings")

    internal val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(27))[AccountSettingViewModel::class.java]
    }

    /**
     * Built on first access because it needs childFragmentManager and string resources, so it must
     * not be touched before the fragment is attached.
     */
    internal val authManager by lazy {
        AuthManager(
            childFragmentManager,
            AuthConfig(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineChannelId = getString(R.string.line_channel_id)
            },
        )
    }

    /**
     * Assigned in onViewCreated before the subscriptions and auth callbacks that show or dismiss
     * it are set up.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Stays uninitialized until userInfoSubject first emits, and any read before then throws. The
     * email row click checks this first.
     */
    private lateinit var user: UserInfo

    // The user and the loading dialog under the names the row click listener reads.
    internal val mUser: UserInfo get() = user
    /**
     * Reading mUser has the same lateinit rule as user: it throws if setUpUser has not run yet.
     */
    internal val mLoadingDialog: LoadingDialog get() = loadingDialog
    /**
     * Both values are written only by setUpBindAccounts and read by showUnbindDialog. Before the
     * first account list arrives they are 0 and false, so an unbind prompt takes the fallback
     * message.
     */
    private var bindAccountCount = 0
    private var appleBound: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountSettingsBinding =
        FragmentAccountSettingsBinding.inflate(inflater, container, false)

    private fun setUpUser(user: UserInfo) {
        this.user = user
        // Both a verified flag and a non-empty address are required. Otherwise the row shows the
        // prompt to connect an email.
        if (user.emailVerified && user.email.isNotEmpty()) {
            val email = com.facebook.appevents.cloudbridge.c_2.t(user.email)
            binding.emailName.text = email
        } else {
            binding.emailName.text = getString(R.string.account_email_to_connect)
        }
    }

    /**
     * A null list is treated like an empty one: count 0, every switch off, every name cleared and
     * the Apple row hidden. A duplicate platform entry still counts twice toward bindAccountCount.
     */
    private fun setUpBindAccounts(accounts: List<BindAccount>?) {
        if (accounts == null) {
            bindAccountCount = 0
        } else {
            bindAccountCount = accounts.size
        }
        // This first pass fills in the names of linked platforms. The checks below clear the names
        // of unlinked ones, so text from an earlier call never lingers after an unbind.
        accounts?.forEach {
            val name = it.platform
            val value = it.account
            when (name) {
                "facebook" -> {
                    binding.facebookName.text = "(%s)".format(value)
                }

                "google" -> {
                    binding.googleName.text = "(%s)".format(value)
                }

                "line" -> {
                    binding.lineName.text = "(%s)".format(value)
                }

                "apple" -> {
                    binding.linkToApple.visibility = View.VISIBLE
                    // An Apple entry with an empty account shows no parentheses at all.
                    binding.appleName.text = if (value.isEmpty()) "" else "(%s)".format(value)
                }
            }
        }
        // Example: for [google, apple], the count is 2 and appleBound is true. The Google and
        // Apple switches go on, the Facebook and LINE names are cleared, and the Apple row stays
        // visible.
        val bindPlatforms = accounts?.map { it.platform }
        val google = bindPlatforms?.contains("google") ?: false
        val facebook = bindPlatforms?.contains("facebook") ?: false
        val line = bindPlatforms?.contains("line") ?: false
        appleBound = bindPlatforms?.contains("apple") ?: false

        if (!google) {
            binding.googleName.text = ""
        }
        binding.googleSwitch.isChecked = google

        if (!facebook) {
            binding.facebookName.text = ""
        }
        binding.facebookSwitch.isChecked = facebook

        if (!line) {
            binding.lineName.text = ""
        }
        binding.lineSwitch.isChecked = line

        // The Apple row is shown only while Apple is linked, so it can only be used to unlink.
        if (!appleBound) {
            binding.appleName.text = ""
            binding.linkToApple.visibility = View.GONE
        } else {
            binding.linkToApple.visibility = View.VISIBLE
        }
        binding.appleSwitch.isChecked = appleBound
    }

    /**
     * The message and cancel button depend on how many accounts are linked. With 3 linked and
     * "google", the generic description shows with cancel. With 2 linked including Apple and
     * "google", the keep-Apple message shows and cancel stays hidden. With 1 linked, any platform
     * falls to the final branch, also with cancel hidden. "apple" with more than 1 linked gets the
     * Apple message with cancel.
     */
    internal fun showUnbindDialog(platfrom: String) {
        val unbindDialog = UnbindConfirmDialog()
        var hideCancelButton = true
        when {
            bindAccountCount > 1 -> {
                if (platfrom == "apple") {
                    unbindDialog.setMessage(getString(R.string.account_unbind_dialog_apple))
                    hideCancelButton = false
                } else {
                    // Other three accounts
                    if (bindAccountCount == 2 && appleBound) {
                        // Apple should be remained
                        unbindDialog.setMessage(
                            getString(R.string.account_unbind_dialog_other_with_apple).format(
                                platfrom,
                            ),
                        )
                    } else if (bindAccountCount == 1) {
                        unbindDialog.setMessage(
                            getString(R.string.account_unbind_dialog_other_without_apple).format(
                                platfrom,
                            ),
                        )
                    } else {
                        unbindDialog.setMessage(getString(R.string.account_unbind_dialog_des))
                        hideCancelButton = false
                    }
                }
            }

            else -> {
                unbindDialog.setMessage(
                    getString(R.string.account_unbind_dialog_other_without_apple).format(
                        platfrom,
                    ),
                )
            }
        }
        unbindDialog.hideCancelButton = hideCancelButton
        // The dialog only triggers the view model call. The switches change later, when
        // unbindResultSubject reports success.
        unbindDialog.callback = { viewModel.unbindPlatform(platfrom) }
        unbindDialog.show(childFragmentManager, "UnbindConfirmDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            binding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.linkToGoogle.visibility = View.GONE
        }
        loadingDialog = LoadingDialog(requireContext())
        binding.toolbar.setNavigationOnClickListener(SettingClickListener(this, -1))
        binding.bindEmail.setOnClickListener {
            // This guards the lateinit user, because the click listener reads mUser.
            if (::user.isInitialized) {
                SettingClickListener(this, 0).onClick(it)
            } else {
                AppUtils.showToast(requireContext(), "Please try again later")
            }
        }
        binding.linkToFacebook.setOnClickListener {
            if (binding.facebookSwitch.isChecked) {
                showUnbindDialog("facebook")
                // The switch is forced back on, so the row still shows as linked until a
                // successful unbind re-renders the list.
                binding.facebookSwitch.isChecked = true
            } else {
                authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
            }
        }
        binding.linkToGoogle.setOnClickListener {
            if (binding.googleSwitch.isChecked) {
                showUnbindDialog("google")
                binding.googleSwitch.isChecked = true
            } else {
                authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
            }
        }
        binding.linkToLine.setOnClickListener {
            if (binding.lineSwitch.isChecked) {
                showUnbindDialog("line")
                binding.lineSwitch.isChecked = true
            } else {
                authManager.authorize(AuthType.AUTH_TYPE_LINE)
            }
        }
        binding.linkToApple.setOnClickListener {
            if (binding.appleSwitch.isChecked) {
                showUnbindDialog("apple")
                binding.appleSwitch.isChecked = true
            }
            // An unbound Apple account can't be linked here: the row shows only while it is bound.
        }

        // Each subject is hidden and then observed on the main thread, because every handler
        // touches views or shows toasts.
        val bindAccountList = viewModel.bindAccountListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpBindAccounts(it) }

        val bindResult = viewModel.bindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when {
                    // A bind request shows the loading dialog with the linking message. Success
                    // and error both dismiss it.
                    it.state == LoadingState3 -> {
                        loadingDialog.setMessage(getString(R.string.account_linking))
                        loadingDialog.show()
                    }

                    it.state == SuccessState -> {
                        loadingDialog.dismiss()
                        AppUtils.showToast(requireContext(), "Bind account successful")
                        // 触发绑定成功
                        setUpBindAccounts(it.data as List<BindAccount>?)
                    }

                    it.state is ComponentError -> {
                        loadingDialog.dismiss()
                        // The error's message and code are turned into display text by
                        // ErrorMessages.resolve.
                        val errorMsg =
                            ErrorMessages.resolve(
                                requireContext(),
                                it.state.message,
                                it.state.code,
                            )
                        AppUtils.showToast(requireContext(), errorMsg)
                    }
                }
            }
            .subscribe()
        val unbindResult = viewModel.unbindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (result.state) {
                    // Unlike binding, an unbind in progress shows no loading dialog.
                    LoadingState3 -> {
                    }

                    SuccessState -> {
                        // This re-renders from the view model's current account list, not from the
                        // result data.
                        setUpBindAccounts(viewModel.bindAccounts)
                        AppUtils.showToast(requireContext(), "Unbind successfully")
                    }

                    is ComponentError -> {
                        val errorMsg =
                            ErrorMessages.resolve(
                                requireContext(),
                                result.state.message,
                                result.state.code,
                            )
                        AppUtils.showToast(requireContext(), errorMsg)
                    }
                    else -> {}
                }
            }
            .subscribe()

        val userInfo = viewModel.userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpUser(it) }

        // All four subscriptions are collected together, so they can be disposed as one set.
        disposables.addAll(bindAccountList, bindResult, unbindResult, userInfo)

        // These callbacks are attached after the clicks that call authorize are wired. Cancel and
        // failure both just dismiss the loading dialog, and failure also shows a toast.
        authManager.apply {
            onCancel = { _, _ ->
                loadingDialog.dismiss()
            }
            onFailure = { _, _ ->
                loadingDialog.dismiss()
                AppUtils.showToast(requireContext(), getString(R.string.link_in_failed))
            }
            onSuccess = { value, authType ->
                when (authType) {
                    AuthType.AUTH_TYPE_GOOGLE -> {
                        // A result without a "token" entry still goes to the view model, with an
                        // empty token.
                        viewModel.doBindAccount(value["token"] ?: "", "google")
                    }

                    AuthType.AUTH_TYPE_FACEBOOK -> {
                        viewModel.doBindAccount(value["token"] ?: "", "facebook")
                    }

                    AuthType.AUTH_TYPE_LINE -> {
                        viewModel.doBindAccount(value["token"] ?: "", "line")
                    }

                    else -> {}
                }
            }
        }
    }
}
