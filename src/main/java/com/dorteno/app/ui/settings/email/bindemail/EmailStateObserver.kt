/*
 * Drives the three-panel email flow of the fragment from an observed EmailState: each state slides
 * its own panel in, slides out or hides the other panels, and then resets that panel's fields and
 * listeners. Moving forward slides the new panel in from the right and the old one out to the
 * left. Returning to email input reverses that direction. Every view is reached through the
 * fragment's getters, so its bindings must exist before any state is emitted. A null state, or any
 * other state, changes nothing.
 */
package com.dorteno.app.ui.settings.email.bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.lifecycle.Observer

import com.facebook.appevents.cloudbridge.c_2
import com.dorteno.app.ui.settings.email.EmailState

import dmw.comicworld.app.R

/**
 * Every branch reads and writes views and values through this fragment.
 */
class EmailStateObserver(val fragment: BindEmailOrForgotPwdFragment) : Observer<EmailState?> {

    override fun onChanged(state: EmailState?) {
        when (state) {
            EmailState.INPUT_EMAIL -> {
                // 从验证邮箱或设置页面返回输入框时显示处理
                if (fragment.getInputEmailRoot().root.visibility != View.VISIBLE) {
                    // The panels only animate when the input panel is not already visible, so an
                    // emission while it is showing skips the slides and only refreshes texts and
                    // listeners.
                    val enterLayout = fragment.getInputEmailRoot().root
                    fragment.slideInFromLeft(enterLayout)
                    // Whichever of verify-code or set-password is visible slides out; if
                    // verify-code is not VISIBLE, set-password is slid out even when it is hidden
                    // too.
                    val outLayout = if (fragment.getVerifyCodeRoot().root.visibility == View.VISIBLE) {
                        fragment.getVerifyCodeRoot().root
                    } else {
                        fragment.getSetPwdRoot().root
                    }
                    fragment.slideOutToRight(outLayout)
                }

                // 显示各个页面必要信息
                if (fragment.codeType == "bind") {
                    // Only a codeType of exactly "bind" gets this text; any other value, including
                    // null, falls to the reset-password description.
                    fragment.getInputEmailRoot().bindEmailDes.text = fragment.getString(R.string.email_enter_your_email_des)
                } else {
                    fragment.getInputEmailRoot().bindEmailDes.text = fragment.getString(R.string.email_enter_your_email_des_reset_pwd)
                }

                // 清空输入框点击事件监听
                fragment.getInputEmailRoot().clearText.setOnClickListener(BindEmailClickListener(fragment, 4))
                // The send button starts enabled only if the email field already holds text, so a
                // retained address can be sent again without retyping.
                fragment.getInputEmailRoot().sendCodeButton.isEnabled = !fragment.getInputEmailRoot().editEmail.text.isNullOrEmpty()
                // 发送验证码点击事件监听
                fragment.getInputEmailRoot().sendCodeButton.setOnClickListener(BindEmailClickListener(fragment, 5))
            }
            EmailState.VERIFY_CODE -> {
                // 从验证邮箱和输入页面进入都需要显示必要信息
                val verifyLayout = fragment.getVerifyCodeRoot().root
                // This state can be entered from the email panel or from set-password, so
                // set-password is hidden outright instead of animated.
                fragment.slideInFromRight(verifyLayout)
                val fromLayout = fragment.getInputEmailRoot().root
                fragment.slideOutToLeft(fromLayout)
                fragment.getSetPwdRoot().root.visibility = View.GONE

                // The continue button is made clickable again on every entry to this state.
                fragment.getVerifyCodeRoot().btnContinue.isClickable = true
                // 获取焦点
                fragment.getVerifyCodeRoot().editEmailCode.requestFocus()
                // 清空输入框中内容
                fragment.getVerifyCodeRoot().editEmailCode.text?.clear()
                // Highlight and text share one parsed color, applied after the field has been
                // cleared.
                fragment.getVerifyCodeRoot().editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                fragment.getVerifyCodeRoot().editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // The saved email passes through c_2.t before it is formatted into the
                // description.
                fragment.getVerifyCodeRoot().verifyCodeDes.text = fragment.getString(R.string.email_verify_code_des, c_2.t(fragment.savedEmail))
                fragment.getVerifyCodeRoot().btnContinue.setOnClickListener(BindEmailClickListener(fragment, 0))
            }
            EmailState.SET_PWD -> {
                // 从验证邮箱和密码页面返回都需要显示必要信息
                val setPwdLayout = fragment.getSetPwdRoot().root
                // The email input panel is hidden without animation, since only verify-code is
                // slid out here.
                fragment.slideInFromRight(setPwdLayout)
                val verifyLayout = fragment.getVerifyCodeRoot().root
                fragment.slideOutToLeft(verifyLayout)
                fragment.getInputEmailRoot().root.visibility = View.GONE

                fragment.getSetPwdRoot().completeButton.isClickable = true
                // Binding shows the extra description with the set-password title; any other
                // codeType hides it and uses the new-password title.
                if (fragment.codeType == "bind") {
                    fragment.getSetPwdRoot().setPwdDes.visibility = View.VISIBLE
                    fragment.getSetPwdRoot().setPwdTitle.text = fragment.getString(R.string.email_set_pwd)
                } else {
                    fragment.getSetPwdRoot().setPwdDes.visibility = View.GONE
                    fragment.getSetPwdRoot().setPwdTitle.text = fragment.getString(R.string.email_set_new_pwd)
                }
                // 获取焦点
                fragment.getSetPwdRoot().pwdEdit.requestFocus()
                // 清空输入框内容
                fragment.getSetPwdRoot().pwdEdit.text?.clear()
                // Each entry masks the field again and shows the hidden icon, so the show/hide
                // toggle always starts from the same state.
                fragment.getSetPwdRoot().pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                fragment.getSetPwdRoot().pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                // 密码显示/隐藏功能监听
                fragment.getSetPwdRoot().pwdSwitch.setOnClickListener(BindEmailClickListener(fragment, 6))
                fragment.getSetPwdRoot().completeButton.setOnClickListener(BindEmailClickListener(fragment, 1))
            }
            else -> {}
        }
    }

}
