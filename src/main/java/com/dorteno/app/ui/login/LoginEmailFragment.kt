/*
 * Runs the email-and-password sign-in screen. Text changes in the two fields decide whether the
 * login button is enabled, and the view model's emailLoginResult and loginError streams decide how
 * the screen reacts. On success the screen reports analytics and sends a login broadcast. It then
 * either pops itself from the back stack and calls onLoginSuccess, or finishes the activity with
 * RESULT_OK, depending on showSkip. Every subscription goes into the shared disposables. onResume
 * focuses the email field after a short delay.
 */
package com.dorteno.app.ui.login

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import app.binding.LoginBinding2 as LoginBinding
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.jakewharton.rxbinding3.widget.textChanges
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LoginEmailFragment : BaseFragment<LoginBinding>() {

    /**
     * NewInstanceFactory needs SocialLoginViewModel to have a no-argument constructor, and the
     * model is kept in this fragment's own store.
     */
    internal val viewModel: SocialLoginViewModel by lazy {
        val factory = NewInstanceFactory()
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[SocialLoginViewModel::class.java]
    }

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    internal val showSkip by lazy { arguments?.getBoolean(ARG_SHOW_SKIP, false) ?: false }

    /**
     * Passed as the source of every trackLogin call, and is "other" when the launching intent has
     * no data URI.
     */
    private val source by lazy { requireActivity().intent.data?.toString() ?: "other" }

    /**
     * Called only on the showSkip success path, after this fragment is popped.
     */
    var onLoginSuccess: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LoginBinding.bind(inflater.inflate(R.layout.fragment_login_email, container, false))

    override fun onResume() {
        super.onResume()

        // Fires once on the main thread 400 ms after each resume, then focuses the email field and
        // opens the keyboard.
        val timer = Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.editEmail.requestFocus()
                AppUtils.setSoftInputVisible(binding.editEmail, true)
            }
            .subscribe()
        disposables.add(timer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.toolbar.setNavigationOnClickListener(EmailLoginClickListener(this, 1))

        // With showSkip, the navigation icon is removed and the menu's items take over through
        // LoginMenuItemListener.
        if (showSkip) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.inflateMenu(R.menu.login_menu)
            binding.toolbar.setOnMenuItemClickListener(LoginMenuItemListener(this, 0))
        }

        binding.pwdSwitch.setOnClickListener(EmailLoginClickListener(this, 2))

        binding.clearText.setOnClickListener(EmailLoginClickListener(this, 3))

        binding.btnForgotPwd.setOnClickListener(EmailLoginClickListener(this, 4))

        binding.btnLogin.setOnClickListener(EmailLoginClickListener(this, 0))

        // A true value runs the success path; false only hides progress and shows a toast, with no
        // analytics here.
        val login = viewModel.emailLoginResult
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    i_2.E()

                    AppComponents.getCurrentUser()?.let { user ->
                        SensorsAnalytics.loginWithUserId(user.id)
                    }

                    SensorsAnalytics.trackLogin("email", true, source, null)

                    requireContext().run {
                        AppUtils.sendLoginBroadcast(this)
                    }
                    binding.loginLoadingProgress.isVisible = false
                    AppUtils.showToast(requireContext(), "Login successful")
                    // The keyboard is hidden before popping, because the email field holds focus.
                    if (showSkip) {
                        AppUtils.setSoftInputVisible(binding.editEmail, false)
                        requireActivity().supportFragmentManager.popBackStack()
                        onLoginSuccess?.invoke()
                    } else {
                        // As LoginFragment's sign-in: the calling page sees RESULT_OK.
                        requireActivity().setResult(android.app.Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                } else {
                    binding.loginLoadingProgress.isVisible = false
                    AppUtils.showToast(requireContext(), "Login failed")
                }
            }
            .subscribe()
        disposables.add(login)

        // The button is enabled only when both fields are non-empty, for example "a" and "" gives
        // disabled. Each watcher reads the other field's current text, so whichever field changes
        // last sets the right state.
        val email = binding.editEmail
            .textChanges()
            .doOnNext {
                binding.clearText.isVisible = it.isNotEmpty()
                binding.btnLogin.isEnabled = it.isNotEmpty() &&
                    binding.editPwd.text.toString().isNotEmpty()
            }
            .subscribe()
        disposables.add(email)

        val pwd = binding.editPwd
            .textChanges()
            .doOnNext {
                binding.btnLogin.isEnabled = it.isNotEmpty() &&
                    binding.editEmail.text.toString().isNotEmpty()
            }
            .subscribe()
        disposables.add(pwd)

        // hide() subscribes without exposing loginError's concrete type. Each error hides
        // progress, shows a localized message, and tracks a failed email login.
        val errorResult = viewModel.loginError
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.loginLoadingProgress.isVisible = false
                AppUtils.showToast(requireContext(), ErrorMessages.getMessage(requireContext(), it.desc, it.code))
                val code = it.code
                // Codes -2 and -1 are tagged "n~", so -1 becomes "n~-1", while any other code is
                // tagged "s~", so 500 becomes "s~500".
                val reason = when (code) {
                    -2, -1 -> "n~$code"
                    else -> "s~$code"
                }
                SensorsAnalytics.trackLogin(
                    "email",
                    false,
                    source,
                    reason
                )
            }
            .subscribe()
        disposables.add(errorResult)
    }

    companion object {

        const val ARG_SHOW_SKIP = "show_skip"
    }
}
