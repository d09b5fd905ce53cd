/*
 * Reacts to each EmailState from the view model by sliding between the address panel and the code
 * panel and preparing the one shown. Each pass installs a fresh ChangeEmailClickListener, id 1 on
 * send and id 0 on continue.
 */
package com.dorteno.app.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.facebook.appevents.cloudbridge.c_2
import com.dorteno.app.ui.settings.email.EmailState
import dmw.comicworld.app.R

class ChangeEmailStateObserver(val fragment: ChangeEmailFragment) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Any non-EmailState value throws ClassCastException here; null falls to the else branch
        // and does nothing.
        when (it as EmailState?) {
            EmailState.INPUT_EMAIL -> {
                // Slides only when the input panel is hidden, so an emission while it is already
                // visible skips the animation.
                if (fragment.inputEmailRoot.root.visibility != View.VISIBLE) {
                    fragment.slideInFromLeft(fragment.inputEmailRoot.root)
                    fragment.slideOutToRight(fragment.verifyCodeRoot.root)
                }

                fragment.inputEmailRoot.currentEmailInput.requestFocus()
                fragment.inputEmailRoot.sendCodeButton.isClickable = true
                // Send is enabled only when both fields have text; clickability is restored after
                // a code request disabled it.
                fragment.inputEmailRoot.sendCodeButton.isEnabled =
                    fragment.inputEmailRoot.newEmailInput.text.toString().isNotEmpty() &&
                    fragment.inputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
                fragment.inputEmailRoot.sendCodeButton.setOnClickListener(
                    ChangeEmailClickListener(
                        fragment,
                        1
                    )
                )
            }

            EmailState.VERIFY_CODE -> {
                val verifyCodeRoot = fragment.verifyCodeRoot
                fragment.slideInFromRight(verifyCodeRoot.root)
                fragment.slideOutToLeft(fragment.inputEmailRoot.root)
                verifyCodeRoot.editEmailCode.requestFocus()
                verifyCodeRoot.btnContinue.isClickable = true
                // Each entry starts with an empty code field.
                verifyCodeRoot.editEmailCode.text?.clear()

                val uiColor = Color.parseColor("#FFFF6666")
                val textColor = Color.parseColor("#FFFF6666")
                verifyCodeRoot.editEmailCode.highlightPaintColor = uiColor
                verifyCodeRoot.editEmailCode.setTextPaintColor(textColor)

                // Fills the description with c_2.t applied to verifyCode, the new address set by
                // the send click.
                val des = fragment.getString(
                    R.string.email_verify_code_des,
                    c_2.t(fragment.verifyCode)
                )
                verifyCodeRoot.verifyCodeDes.text = des
                verifyCodeRoot.btnContinue.setOnClickListener(
                    ChangeEmailClickListener(
                        fragment,
                        0
                    )
                )
            }

            else -> Unit
        }
    }
}
