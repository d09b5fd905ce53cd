/*
 * Handles clicks on the reset-password screens, choosing what to do from the integer action fixed
 * at construction rather than from the clicked view. ResetPwdStateObserver attaches these
 * listeners to the three panels held by the fragment (email input, verification code, new
 * password), each with its own action. The requests go to fragment.viewModel, whose next state
 * decides which panel appears. The verify-code step stores fragment.verifyCode, and the
 * set-password step sends it with the new password, so the code step must run first.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.dorteno.app.ui.settings.email.bindemail.completeButton
import com.dorteno.app.ui.settings.email.bindemail.emailLoadingProgress
import com.dorteno.app.ui.settings.email.bindemail.pwdContainer
import com.dorteno.app.ui.settings.email.bindemail.pwdEdit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

/**
 * Action codes are 0 verify code, 1 submit password, 2 go back, 3 clear email, 4 send code and 5
 * toggle password visibility; any other value resends the code.
 */
class ResetPwdClickListener(
    val fragment: ResetPwdFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Kept on the fragment because action 1 sends it again with the new password.
                fragment.verifyCode =
                    fragment.mVerifyCodeRoot.editEmailCode.text.toString()
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                // Blocks repeat submissions while the request runs; entering the CAPTCHA state
                // makes the button clickable again.
                fragment.mVerifyCodeRoot.btnContinue.isClickable = false
                // The "reset_email" tag goes to the change-email check; any other tag is passed on
                // to verifyEmailCode.
                if (fragment.resetPassTag == "reset_email") {
                    fragment.viewModel.verifyEmailCodeFromChangEmail(
                        fragment.email,
                        fragment.verifyCode
                    )
                } else {
                    fragment.viewModel.verifyEmailCode(
                        fragment.email,
                        fragment.resetPassTag,
                        fragment.verifyCode
                    )
                }
            }
            1 -> {
                val pwdContent = fragment.mSetPwdRoot.pwdEdit.text.toString()
                // Accepts 6 to 16 characters with no whitespace and no CJK ideographs, rejecting
                // text made only of letters, only of digits or only of symbols; for example
                // "abc123" passes, while "abcdef", "123456" and "ab 123" fail.
                val pwdPattern = "(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+\$)(?!^[\\d]+\$)(?!^[^a-zA-Z\\d]+\$)^.{6,16}\$".toRegex()
                if (pwdPattern.matches(pwdContent)) {
                    fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                    fragment.mSetPwdRoot.completeButton.isClickable = false
                    fragment.viewModel.setEmailPass(
                        fragment.email,
                        fragment.verifyCode,
                        pwdContent,
                        fragment.resetPassTag
                    )
                } else {
                    // A rejected password only marks the field with the error background and shows
                    // a toast; nothing is sent.
                    fragment.mSetPwdRoot.pwdContainer
                        .setBackgroundResource(R.drawable.bg_email_edit_error)
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))
                }
            }
            2 -> {
                fragment.requireActivity().onBackPressed()
            }
            3 -> {
                fragment.mInputEmailRoot.emailInput.text?.clear()
            }
            4 -> {
                // A null Editable counts as empty, so the comparison below fails and the error
                // toast is shown.
                val inputEmailContent = fragment.mInputEmailRoot.emailInput.text?: ""
                if (inputEmailContent.trim().toString() == fragment.emailAccount) {
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendCodeButton.isClickable = false
                    fragment.mInputEmailRoot.sendStatus
                        .text = fragment.getString(R.string.email_sending_code)
                    fragment.viewModel.sendEmailCode(
                        fragment.email,
                        fragment.resetPassTag
                    )
                } else {
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_enter_email_incorrect))
                }
            }
            5 -> {
                // Compares against the shared singleton, so any other transformation method counts
                // as visible and switches back to hidden.
                if (fragment.mSetPwdRoot.pwdEdit.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.mSetPwdRoot.pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Moves the cursor to the end of the text after the transformation changes.
                    fragment.mSetPwdRoot.pwdEdit.setSelection(fragment.mSetPwdRoot.pwdEdit.text.toString().length)
                    fragment.mSetPwdRoot.pwdSwitch
                        .setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    fragment.mSetPwdRoot.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.mSetPwdRoot.pwdEdit.setSelection(fragment.mSetPwdRoot.pwdEdit.text.toString().length)
                    fragment.mSetPwdRoot.pwdSwitch
                        .setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }
            else -> {
                fragment.viewModel
                    .sendEmailCode(fragment.email, fragment.resetPassTag)
                    .also {
                        // The resend countdown starts after sendEmailCode returns, whatever its
                        // outcome.
                        fragment.resendTimer.start()
                    }
            }
        }
        // Runs after every branch, including those that reject the input.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
