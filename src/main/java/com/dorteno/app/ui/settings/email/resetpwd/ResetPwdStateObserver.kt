/*
 * Turns each EmailState it receives into the matching reset-password panel: it slides the incoming
 * panel in, slides the previous one out, then resets that panel's inputs. Each state rebinds the
 * panel's buttons with new ResetPwdClickListener instances. Their clicks call the view model,
 * which emits the next state back to this observer. The flow runs INPUT_EMAIL, then CAPTCHA, then
 * SET_PWD, and INPUT_EMAIL can also be reached again from either later panel.
 */
package com.dorteno.app.ui.settings.email.resetpwd

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.facebook.appevents.cloudbridge.c_2
import com.dorteno.app.ui.settings.email.EmailState
import dmw.comicworld.app.R

class ResetPwdStateObserver(
    val fragment: ResetPwdFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // A null value falls through to the empty branch and leaves the screen unchanged; a
        // non-null value that is not an EmailState throws ClassCastException here.
        val state = t as EmailState?
        when (state) {
            EmailState.INPUT_EMAIL -> {
                // Animates only when the email panel is hidden, so a repeated INPUT_EMAIL while it
                // shows just resets focus and buttons.
                if (fragment.mInputEmailRoot.root.visibility == View.GONE) {
                    fragment.slideInFromLeft(
                        fragment.mInputEmailRoot.root
                    )
                    fragment
                        .slideOutToRight(
                            if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) {
                                fragment.mVerifyCodeRoot.root
                            } else {
                                fragment.mSetPwdRoot.root
                            },
                        )
                }
                fragment.mInputEmailRoot.emailInput.requestFocus()
                fragment.mInputEmailRoot.sendCodeButton.isClickable = true
                // Enables the send button only when the field already holds text; null text counts
                // as empty.
                fragment.mInputEmailRoot.sendCodeButton.isEnabled = fragment.mInputEmailRoot.emailInput.text?.isNotEmpty() ?: false
                fragment.mInputEmailRoot.clearText.setOnClickListener(
                    ResetPwdClickListener(
                        fragment,
                        3
                    )
                )
                fragment.mInputEmailRoot.sendCodeButton.setOnClickListener(
                    ResetPwdClickListener(
                        fragment,
                        4
                    )
                )
            }
            EmailState.CAPTCHA -> {
                fragment.slideInFromRight(fragment.mVerifyCodeRoot.root)
                fragment.slideOutToLeft(fragment.mInputEmailRoot.root)
                // The password panel is hidden outright because only the email panel slides away
                // here.
                fragment.mSetPwdRoot.root.visibility = View.GONE
                // Undoes the lock set when the code was submitted.
                fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                fragment.mVerifyCodeRoot.editEmailCode.requestFocus()
                // Clears any earlier code so a new entry starts empty.
                fragment.mVerifyCodeRoot.editEmailCode.text?.clear()
                val textColor = Color.parseColor("#FFFF6666")
                fragment.mVerifyCodeRoot.editEmailCode
                    .setHighlightPaintColor(textColor)
                fragment.mVerifyCodeRoot.editEmailCode
                    .setTextPaintColor(Color.parseColor("#FFFF6666")
                    )
                fragment.mVerifyCodeRoot.verifyCodeDes
                    .text = fragment.getString(
                    R.string.email_verify_code_des,
                    c_2.t(fragment.email)
                )
                fragment.mVerifyCodeRoot.btnContinue.setOnClickListener(
                    ResetPwdClickListener(
                        fragment,
                        0)
                )
            }
            EmailState.SET_PWD -> {
                fragment.slideInFromRight(
                    fragment.mSetPwdRoot.root
                )
                fragment.slideOutToLeft(
                    fragment.mVerifyCodeRoot.root
                )
                // The email panel is hidden outright because only the code panel slides away here.
                fragment.mInputEmailRoot.root.visibility = View.GONE
                fragment.mSetPwdRoot.completeButton.isClickable = true
                fragment.mSetPwdRoot.pwdEdit.requestFocus()
                fragment.mSetPwdRoot.pwdEdit.text?.clear()
                // The new password always starts hidden, matching the hide icon set next.
                fragment.mSetPwdRoot.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                fragment.mSetPwdRoot.pwdSwitch.setOnClickListener(ResetPwdClickListener(fragment, 5))
                fragment.mSetPwdRoot.completeButton.setOnClickListener(ResetPwdClickListener(fragment, 1))
            }
            else -> {}
        }
    }
}
