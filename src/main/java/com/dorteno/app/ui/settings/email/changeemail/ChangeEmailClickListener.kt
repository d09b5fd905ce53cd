/*
 * Dispatches clicks on the change-email screen by the id given at construction: 0 submits the
 * code, 1 checks both addresses and requests a code, 2 goes back, and any other id resends. The
 * new address travels between branches through fragment.verifyCode, and requests go to the
 * fragment's view model.
 */
package com.dorteno.app.ui.settings.email.changeemail

import android.util.Patterns
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class ChangeEmailClickListener(
    val fragment: ChangeEmailFragment,
    val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // pendingEmail receives the typed code, and the call below sends verifyCode, the
                // new address stored by branch 1, as the email.
                fragment.pendingEmail = fragment.verifyCodeRoot.editEmailCode.text.toString()
                fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                // Blocks repeat taps while the check runs; the VERIFY_CODE observer makes the
                // button clickable again.
                fragment.verifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.verifyEmailCodeFromChangEmail(
                    email = fragment.verifyCode,
                    code = fragment.pendingEmail
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                // The current-address field must equal, after trimming, the part of userEmail
                // before the first '@', so a stored local part "ann" needs just "ann"; userEmail
                // must contain '@', as indexOf gives -1 otherwise and subSequence(0, -1) throws.
                if (fragment.inputEmailRoot.currentEmailInput.text.toString().trim() !=
                    fragment.userEmail.subSequence(0, fragment.userEmail.indexOf("@"))
                        .toString()
                ) {
                    AppUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_enter_email_incorrect)
                    )
                    fragment.inputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    val email = fragment.inputEmailRoot.newEmailInput.text.toString().trim()
                    if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                        fragment.inputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.email_bind_email_invalid)
                        )
                    } else if (email == fragment.userEmail) {
                        // Reached when the new address equals userEmail exactly, case included.
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.email_enter_same_new)
                        )
                    } else {
                        fragment.verifyCode = email.trim()
                        fragment.inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                        // Stays unclickable until the INPUT_EMAIL observer restores it.
                        fragment.inputEmailRoot.sendCodeButton.isClickable = false
                        fragment.inputEmailRoot.sendStatus.text =
                            fragment.getString(R.string.email_sending_code)
                        fragment.viewModel.sendBindEmailCode(fragment.verifyCode, fragment.codeType)
                    }
                    // Runs for all three outcomes, so rejected addresses are tracked too.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            2 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Resends to the stored verifyCode without validating or locking the view.
                fragment.viewModel.sendBindEmailCode(fragment.verifyCode, fragment.codeType)
                fragment.resendTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
