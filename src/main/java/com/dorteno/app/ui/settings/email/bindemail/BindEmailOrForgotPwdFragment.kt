/*
 * A fragment that takes the user through three pages kept in one layout: enter an email, enter the
 * code sent to it, then set a password. Only the email page is visible at first, and each later
 * change of the view model's state LiveData goes to EmailStateObserver together with this
 * fragment. The view model's subjects report a sent code, an accepted code, a finished password
 * step and errors. Each handler hides that page's spinner, makes its button clickable again, and
 * then moves the state forward or finishes the activity. The code type read from the arguments
 * picks the toolbar title and how a code is resent.
 */
package com.dorteno.app.ui.settings.email.bindemail

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.settings.email.EmailBaseFragment
import com.dorteno.app.ui.settings.email.EmailState
import com.jakewharton.rxbinding3.widget.textChanges
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.MessageResult
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {

    /**
     * Scoped to the activity rather than the fragment, so the same instance and its subjects are
     * shared with anything else in that activity that asks for it.
     */
    private val mViewModel: BindEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(28)).get(BindEmailViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding

    /**
     * Started when the first code is sent and on every resend, and cancelled in onDestroyView.
     */
    internal val resendTimer = VerifyCodeTimer(this, 0)

    /**
     * The email that a resend passes to sendCode; it stays empty until something assigns it.
     */
    internal var savedEmail: String = ""
    internal var savedCode: String = ""

    /**
     * Stays empty when the argument is missing; an empty value falls to the default title, and any
     * type other than "retrieve_pass" resends with "email" as the first argument.
     */
    internal var codeType: String = ""

    // The pages and the view model under the names the click listener and state observer use.
    internal val inputEmailRoot: BindEmailBinding get() = mInputEmailRoot
    internal val verifyCodeRoot: VerifyCodeBinding get() = mVerifyCodeRoot
    internal val setPwdRoot: SetPasswordBinding get() = mSetPwdRoot
    internal val viewModel: BindEmailViewModel get() = mViewModel
    fun getInputEmailRoot(): BindEmailBinding = mInputEmailRoot
    fun getVerifyCodeRoot(): VerifyCodeBinding = mVerifyCodeRoot
    fun getSetPwdRoot(): SetPasswordBinding = mSetPwdRoot

    /**
     * onAttach runs before onViewCreated, so codeType is set before the title is chosen and before
     * the resend listener reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown once the page views it belongs to are gone.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After 400 ms, and on the main thread, focuses the email field and raises the keyboard.
        // This runs on every resume, even when the code or password page is showing.
        disposables.add(
            Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.editEmail.requestFocus()
                    AppUtils.setSoftInputVisible(mInputEmailRoot.editEmail, true)
                }
                .subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        mSetPwdRoot = binding.setPwdRoot

        // Begins on the email page; the other two pages stay gone until the state changes.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        binding.toolbar.setNavigationOnClickListener {
            previousPager()
        }

        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        // Acts only while the state is VERIFY_CODE. It disables the button and starts the timer
        // before the request goes out. "retrieve_pass" sends null as the first argument, and every
        // other type sends "email".
        mVerifyCodeRoot.btnResend.setOnClickListener {
            val state = mViewModel.stateLiveData.value
            when (state) {
                EmailState.VERIFY_CODE -> {
                    mVerifyCodeRoot.btnResend.isEnabled = false
                    resendTimer.start()
                    if (codeType == "retrieve_pass") {
                        mViewModel.sendCode(null, codeType, savedEmail)
                    } else mViewModel.sendCode("email", codeType, savedEmail)
                }
                else -> {
                }
            }
        }


        // Both reset types share one string, and "bind" and an unknown or empty type share
        // another.
        val titleText = when (codeType) {
            "reset_email" -> getString(R.string.email_change_email)
            "reset_pass" -> getString(R.string.account_reset_password)
            "bind" -> getString(R.string.account_email_to_connect)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        binding.toolbar.title = titleText

        mViewModel.stateLiveData.observe(viewLifecycleOwner, EmailStateObserver(this))

        // RxBinding emits the field's current text when subscribed, so an empty field leaves the
        // send button disabled from the start. For example, "a" enables the button and shows the
        // clear icon, and "" disables the button and hides the icon.
        disposables.add(
            mInputEmailRoot.editEmail.textChanges()
                .doOnNext {
                    if (it.isNotEmpty()) {
                        mInputEmailRoot.clearText.visibility = View.VISIBLE
                        mInputEmailRoot.sendCodeButton.isEnabled = true
                    } else {
                        mInputEmailRoot.clearText.visibility = View.GONE
                        mInputEmailRoot.sendCodeButton.isEnabled = false
                    }
                }
                .subscribe()
        )

        // Each emission means a code was sent; the handler runs on the main thread.
        mViewModel.codeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onSendCodeResult(it)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        disposables.add(
            mVerifyCodeRoot.editEmailCode.textChanges()
                .doOnNext {
                    // Continue is enabled only at exactly five characters: four or six leave it
                    // disabled. Any length under five paints the field in FF7F3E, which replaces
                    // the accent color set for error 9055.
                    mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
                    if (it.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
                    }
                }
                .subscribe()
        )

        // The value is ignored; any emission counts as an accepted code.
        mViewModel.eventSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onVerifyCodeResult()
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // For each emission, both handlers run in this order: first the spinner is hidden and the
        // analytics event is tracked, then the activity finishes.
        mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onSetPwdEvent(it)
            }
            .doOnNext {
                onSetPwdResult(it)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        disposables.add(
            mSetPwdRoot.editPwd.textChanges()
                .doOnNext {
                    mSetPwdRoot.completeButton.isEnabled = it.isNotEmpty()
                }
                .subscribe()
        )

        // Carries errors as (code, message) pairs, which onErrorResult routes by page.
        mViewModel.loadingSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onErrorResult(it)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }

    /**
     * The toolbar's back: the activity returns a later page to the email page, and closes the
     * screen from the email page.
     */
    private fun previousPager() {
        requireActivity().onBackPressed()
    }

    private fun onVerifyCodeResult() {
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
        mVerifyCodeRoot.btnContinue.isClickable = true
        // Moving to SET_PWD is what brings up the password page through the state observer.
        mViewModel.stateLiveData.value = EmailState.SET_PWD
    }

    private fun onSetPwdEvent(it: String) {
        mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
        mSetPwdRoot.completeButton.isClickable = true
        val properties = JSONObject()
        properties.put("email", it)
        SensorsAnalytics.saInstance.track("link_email", properties)
    }

    private fun onSendCodeResult(it: MessageResult) {
        mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
        mInputEmailRoot.sendCodeButton.isClickable = true

        // Only the first success switches pages and starts the timer. A resend succeeds while the
        // state is already VERIFY_CODE, so the timer keeps running from the click.
        if (mViewModel.stateLiveData.value != EmailState.VERIFY_CODE) {
            mViewModel.stateLiveData.value = EmailState.VERIFY_CODE
            resendTimer.start()
        }
    }

    private fun onSetPwdResult(it: String) {
        // finish self
        requireActivity().finish()
    }

    /**
     * The current state picks which page's spinner and button to restore, and a null or other
     * state does nothing. Every handled page shows a toast built from the message (second) and the
     * code (first).
     */
    private fun onErrorResult(it: Pair<Int, String>) {
        when (mViewModel.stateLiveData.value) {
            EmailState.INPUT_EMAIL -> {
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                mInputEmailRoot.sendCodeButton.isClickable = true
                AppUtils.showToast(requireContext(), ErrorMessages.getErrorMessage(requireContext(), it.second, it.first))
            }
            EmailState.VERIFY_CODE -> {
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                mVerifyCodeRoot.btnContinue.isClickable = true
                // Code 9055 paints the code field in the accent color, and the color stays until
                // the text drops below five characters.
                if (it.first == 9055) {
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
                }
                AppUtils.showToast(requireContext(), ErrorMessages.getErrorMessage(requireContext(), it.second, it.first))
            }
            EmailState.SET_PWD -> {
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.completeButton.isClickable = true
                AppUtils.showToast(requireContext(), ErrorMessages.getErrorMessage(requireContext(), it.second, it.first))
            }
            else -> {
            }
        }
    }

    /**
     * Inflates fragment_bind_email without attaching it, then binds it to the three-page binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(inflater.inflate(R.layout.fragment_bind_email, container, false))
    }
}
