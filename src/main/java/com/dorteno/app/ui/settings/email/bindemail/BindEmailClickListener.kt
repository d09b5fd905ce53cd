/*
 * Routes every tap on the email binding or password screens to one step: check an email and ask
 * for a code, submit the code, then submit a new password. It also clears the email box, goes
 * back, resends the code, and shows or hides the password. Each listener holds a fragment and a
 * fixed action, reads text from the fragment's view groups and calls its viewModel. The email and
 * code are kept on the fragment as savedEmail and savedCode, so the verify and password steps rely
 * on the earlier steps having run first. Every tap is reported to the analytics helper after its
 * branch has run.
 */
package com.dorteno.app.ui.settings.email.bindemail

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

/**
 * action is one of the private constants below; any other value takes the password show or hide
 * branch.
 */
class BindEmailClickListener(
    val fragment: BindEmailOrForgotPwdFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            BIND_EMAIL_INPUT_EMAIL_CLOSE ->
                fragment.inputEmailRoot.editEmail.text?.clear()
            BIND_EMAIL_INPUT_EMAIL_SEND_CODE -> {
                // Null text becomes an empty string, which fails the pattern and shows the error.
                val input = fragment.inputEmailRoot.editEmail.text?.toString() ?: ""
                val email = input.trim()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    fragment.savedEmail = input.trim()
                    fragment.inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.inputEmailRoot.sendStatus.text = fragment.getString(R.string.email_sending_code)
                    // The send button stops taking taps here; nothing in this listener makes it
                    // clickable again.
                    fragment.inputEmailRoot.sendCodeButton.isClickable = false
                    fragment.viewModel.sendBindEmailCode(fragment.savedEmail, fragment.codeType)
                } else {
                    fragment.inputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                }
            }

            BIND_EMAIL_BACKWARD ->
                fragment.requireActivity().onBackPressed()

            BIND_EMAIL_VERIFY_CODE_CONTINUE -> {
                // The code is stored as typed, with no trimming or check, and the password step
                // reuses it.
                fragment.savedCode = fragment.verifyCodeRoot.editEmailCode.text.toString()
                fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                fragment.verifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.verifyEmailCode(
                    fragment.savedEmail,
                    fragment.codeType,
                    fragment.savedCode
                )
            }

            BIND_EMAIL_SET_PWD_COMPLETE -> {
                val pwd = fragment.setPwdRoot.pwdEdit.text.toString()
                // Accepts 6 to 16 characters with no CJK ideographs and no whitespace, as long as
                // they are not all letters, all digits or all symbols: "abc123" passes, while
                // "abcdef", "123456" and "ab 123" fail.
                if (pwd.matches(Regex("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$"))) {
                    fragment.setPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                    fragment.setPwdRoot.completeButton.isClickable = false
                    fragment.viewModel.setEmailPass(
                        fragment.savedEmail,
                        fragment.savedCode,
                        pwd,
                        fragment.codeType
                    )

                } else {
                    fragment.setPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))
                }
            }

            BIND_EMAIL_RESEND_CODE ->
                fragment.apply {
                    // Resending reuses savedEmail without checking it again and shows no progress.
                    viewModel.sendBindEmailCode(savedEmail, codeType)
                    resendTimer.start()
                }

            // Toggles the password field between visible and hidden
            else -> {
                // The check compares against the shared password instance, so a field with any
                // other transformation, or none, is switched to hidden.
                if (fragment.setPwdRoot.pwdEdit.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.setPwdRoot.pwdEdit.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // Moving the cursor to the end keeps it after the last character once the
                    // transformation changes.
                    fragment.setPwdRoot.pwdEdit.setSelection(fragment.setPwdRoot.pwdEdit.text.toString().length)
                    fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    fragment.setPwdRoot.pwdEdit.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fragment.setPwdRoot.pwdEdit.setSelection(fragment.setPwdRoot.pwdEdit.text.toString().length)
                    fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private companion object {
        const val BIND_EMAIL_VERIFY_CODE_CONTINUE = 0
        const val BIND_EMAIL_SET_PWD_COMPLETE = 1
        const val BIND_EMAIL_BACKWARD = 2
        const val BIND_EMAIL_RESEND_CODE = 3
        const val BIND_EMAIL_INPUT_EMAIL_CLOSE = 4
        const val BIND_EMAIL_INPUT_EMAIL_SEND_CODE = 5
    }
}
