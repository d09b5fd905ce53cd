/*
 * Counts down in one-second ticks for four screens, choosing the screen by id. Ids 0 and 1 come
 * from the email constructor, 2 is reset-password with 30 seconds, and 3 is the splash screen with
 * a length the caller gives. On the code screens each tick disables the resend button and writes
 * the remaining seconds into its label, and the finish enables it and restores the plain label. On
 * the splash screen each tick writes the seconds, uncapped, into a countdown text, and the finish
 * leaves the screen and signals its view model.
 */
package com.dorteno.app.ui.settings.email.bindemail

import android.os.CountDownTimer
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.settings.email.EmailBaseFragment
import com.dorteno.app.ui.settings.email.changeemail.ChangeEmailFragment
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdFragment
import com.dorteno.app.ui.splash.SplashFragment
import dmw.comicworld.app.R
import kotlin.math.min

class VerifyCodeTimer : CountDownTimer {
    val fragment: BaseFragment<*>
    val id: Int

    /**
     * Lasts 60 seconds; id must be 0 for BindEmailOrForgotPwdFragment or 1 for ChangeEmailFragment
     * to match the casts in onTick and onFinish.
     */
    constructor(fragment: EmailBaseFragment<*>, id: Int) : super(60 * 1000L, 1000) {
        this.fragment = fragment
        this.id = id
    }

    constructor(fragment: ResetPwdFragment) : super(30 * 1000L, 1000) {
        this.fragment = fragment
        this.id = 2
    }

    constructor(fragment: SplashFragment, millisInFuture: Long) : super(millisInFuture, 1000) {
        this.fragment = fragment
        this.id = 3
    }

    override fun onTick(millisUntilFinished: Long) {
        when (id) {
            0 -> {
                // A detached fragment's views are left alone for that tick.
                if (!fragment.isDetached) {
                    (fragment as BindEmailOrForgotPwdFragment).verifyCodeRoot.btnResend.isEnabled =
                        false
                    // Shown seconds are millisUntilFinished / 1000 + 1, capped at 60: 59400 ms
                    // shows 60 and 400 ms shows 1, while a first tick near 60000 ms would give 61
                    // without the cap.
                    fragment.verifyCodeRoot.btnResend.text = fragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            1 -> {
                if (!fragment.isDetached) {
                    (fragment as ChangeEmailFragment).mVerifyCodeRoot.btnResend.isEnabled =
                        false
                    fragment.mVerifyCodeRoot.btnResend.text = fragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            2 -> {
                if (!fragment.isDetached) {
                    (fragment as ResetPwdFragment).mVerifyCodeRoot.btnResend.isEnabled =
                        false
                    // Same rounding, with a cap of 30 to match the shorter timer.
                    fragment.mVerifyCodeRoot.btnResend.text = fragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(30L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            else -> {
                (fragment as SplashFragment).binding.countdownText.text =
                    (millisUntilFinished / 1000 + 1).toString()
            }
        }
    }

    override fun onFinish() {
        when (id) {
            0 -> {
                if (!fragment.isDetached) {
                    (fragment as BindEmailOrForgotPwdFragment).verifyCodeRoot.btnResend.isEnabled =
                        true
                    fragment.verifyCodeRoot.btnResend.text =
                        fragment.getString(R.string.email_verify_code_resend)
                }
            }

            1 -> {
                if (!fragment.isDetached) {
                    (fragment as ChangeEmailFragment).mVerifyCodeRoot.btnResend.isEnabled =
                        true
                    fragment.mVerifyCodeRoot.btnResend.text =
                        fragment.getString(R.string.email_verify_code_resend)
                }
            }

            2 -> {
                if (!fragment.isDetached) {
                    (fragment as ResetPwdFragment).mVerifyCodeRoot.btnResend.isEnabled =
                        true
                    fragment.mVerifyCodeRoot.btnResend.text =
                        fragment.getString(R.string.email_verify_code_resend)
                }
            }
            else -> {
                (fragment as SplashFragment).apply {
                    cancel()
                    // The splash screen leaves the back stack before its view model receives a new
                    // plain object as the event.
                    parentFragmentManager.popBackStack()
                    viewModel.events.onNext(Any())
                }
            }
        }
    }
}
