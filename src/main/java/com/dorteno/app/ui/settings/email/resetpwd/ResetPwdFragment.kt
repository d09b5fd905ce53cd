/*
 * Runs a password reset by email through three stacked panels: email entry, code verification and
 * new password. The shared view model's emailState LiveData decides which panel is visible, moving
 * to VERIFY_CODE after a code is sent and to SET_PWD after the code is accepted. Buttons get
 * ResetPwdClickListener instances that differ only by an integer. Success subjects from the view
 * model hide the matching spinner and make the button clickable again, and one error stream
 * decides which panel to restore from the current emailState. Every Rx subscription is added to
 * disposables, and the resend timer is cancelled with the view.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.widget.textChanges
import com.dorteno.app.ui.settings.email.EmailBaseFragment
import com.dorteno.app.ui.settings.email.EmailState
import com.dorteno.app.ui.settings.email.bindemail.VerifyCodeTimer
import com.dorteno.app.ui.settings.email.bindemail.completeButton
import com.dorteno.app.ui.settings.email.bindemail.editEmail
import com.dorteno.app.ui.settings.email.bindemail.emailLoadingProgress
import com.dorteno.app.ui.settings.email.bindemail.hintTextMessage
import dmw.comicworld.app.R
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import errors.ErrorMessages

class ResetPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {
    // Shared with the hosting activity
    val mViewModel by lazy {
        // Because this is lazy, the first access must come after the fragment is attached, or
        // requireActivity throws.
        ViewModelProvider(requireActivity(), ResetPwdViewModelFactory(0))
            .get(ResetPwdViewModel::class.java)
    }
    lateinit var mInputEmailRoot:BindEmailBinding
    lateinit var mVerifyCodeRoot:VerifyCodeBinding
    lateinit var mSetPwdRoot:SetPasswordBinding
    /**
     * Filled from userInfoSubject, not from the edit field; the resend request and the verify hint
     * both use it.
     */
    var email = ""
    var verifyCode = ""
    /**
     * Started only on the first successful send and cancelled in onDestroyView.
     */
    val resendTimer = VerifyCodeTimer(this)
    var emailAccount = ""
    /**
     * Passed as the second argument of sendBindEmailCode when the user taps resend.
     */
    val rt = "reset_pass"
    val resetPassTag get() = rt
    val viewModel get() = mViewModel

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): AccountVerifyBinding = AccountVerifyBinding.bind(
        inflater.inflate(R.layout.fragment_reset_pwd, root, false))

    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding.inputMailRoot
        mVerifyCodeRoot = binding.verifyCodeRoot
        mSetPwdRoot = binding.setPwdRoot
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mInputEmailRoot.sendCodeButton.setOnClickListener(ResetPwdClickListener(this, 4))
        mInputEmailRoot.clearText.setOnClickListener(ResetPwdClickListener(this, 3))
        mVerifyCodeRoot.btnContinue.setOnClickListener(ResetPwdClickListener(this, 0))
        mSetPwdRoot.completeButton.setOnClickListener(ResetPwdClickListener(this, 1))
        mSetPwdRoot.pwdSwitch.setOnClickListener(ResetPwdClickListener(this, 5))
        // Assigning flags replaces every existing paint flag, anti-aliasing included, so the next
        // line turns anti-aliasing back on.
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        mVerifyCodeRoot.btnResend.setOnClickListener {
            // A resend that succeeds arrives on sendCodeSubject while the state is already
            // VERIFY_CODE, so the timer is not restarted.
            mViewModel.sendBindEmailCode(email, rt)
        }

        // Only the email panel shows at first; the emailState observer swaps panels from here on.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        mViewModel.emailState.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.hintTextMessage.text =
                        getString(R.string.input_verify_code_tip, email)
                }
                EmailState.SET_PWD -> {
                    // The email panel is not hidden here because the VERIFY_CODE branch already
                    // hid it, which assumes states arrive in that order.
                    mSetPwdRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.root.visibility = View.GONE
                }
                else -> {}
            }
        }

        mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                email = it.email
                emailAccount = email.substring(0, email.indexOf("@"))
                mInputEmailRoot.emailSuffix.text = email.substring(email.indexOf("@"), email.length)
            }.subscribe().addTo(disposables)


        // The clear button and the send button both depend only on whether the field has text.
        mInputEmailRoot.editEmail.textChanges().doOnNext {
            mInputEmailRoot.clearText.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty()
        }.subscribe().addTo(disposables)


        mViewModel.sendCodeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                // This guard keeps later sends from restarting the timer or setting the state
                // again.
                if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                    mViewModel.emailState.value = EmailState.VERIFY_CODE
                    resendTimer.start()
                }
            }.subscribe().addTo(disposables)

        mVerifyCodeRoot.editEmailCode.textChanges()
            .doOnNext {
                // The continue button needs exactly five characters. For "1234" it stays disabled
                // and both paints go back to color_FF7F3E, which undoes the colorAccent set after
                // error 9055.
                val enabled = it.length == 5
                mVerifyCodeRoot.btnContinue.isEnabled = enabled
                if (it.length < 5){
                    mVerifyCodeRoot.editEmailCode
                        .setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
                    mVerifyCodeRoot.editEmailCode
                        .setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
                }
            }.subscribe().addTo(disposables)

        mViewModel.verifyCodeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                mVerifyCodeRoot.btnContinue.isClickable = true
                // Setting the state is all that is needed here, because the emailState observer
                // does the panel switch.
                mViewModel.emailState.value = EmailState.SET_PWD
            }.subscribe().addTo(disposables)

        // The two doOnNext steps run in order for each emission: first the button is restored,
        // then the activity is finished.
        mViewModel.emailPassSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                mSetPwdRoot.completeButton.isClickable = true
            }.doOnNext {
            requireActivity().finish()
        }.subscribe().addTo(disposables)

        mSetPwdRoot.editPwd.textChanges().doOnNext {
            mSetPwdRoot.completeButton.isEnabled = it.isNotEmpty()
        }.subscribe().addTo(disposables)

        mViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The branch depends on the state at the moment the error arrives. VERIFY_CODE and
                // SET_PWD restore their own panel's button. A null state does nothing. Any other
                // state is treated as the email step.
                when (mViewModel.emailState.value) {
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.btnContinue.isClickable = true
                        // Only error code 9055 turns the code input to colorAccent; other codes on
                        // this step only show the message.
                        if (it.code == 9055){
                            mVerifyCodeRoot.editEmailCode
                                .setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                            mVerifyCodeRoot.editEmailCode
                                .setTextPaintColor(resources.getColor(R.color.colorAccent))
                        }
                        AppUtils.showMessage(requireContext(),
                            ErrorMessages.getMessage(requireContext(), it.message, it.code))
                    }
                    EmailState.SET_PWD -> {
                        mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                        mSetPwdRoot.completeButton.isClickable = true
                        AppUtils.showMessage(requireContext(),
                            ErrorMessages.getMessage(requireContext(), it.message, it.code))
                    }
                    null -> {}
                    else -> {
                        // The status text is set to the same string the send success handler uses,
                        // so the email panel reads the same after a failure.
                        mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        mInputEmailRoot.sendCodeButton.isClickable = true
                        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                        AppUtils.showMessage(requireContext(),
                            ErrorMessages.getMessage(requireContext(), it.message, it.code))
                    }
                }
            }.subscribe().addTo(disposables)
    }
}
