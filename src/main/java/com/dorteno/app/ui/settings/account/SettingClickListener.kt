/*
 * Handles clicks on the rows of the account settings screen, where index picks the row. Row 0
 * opens the change-email screen for a verified email, or otherwise the bind-email flow. Rows 1 to
 * 3 read the Facebook, Google or LINE switch: if it is on, the unbind dialog opens; if it is off,
 * a loading dialog shows and authorization starts. Row 4 only offers to unbind Apple. Any other
 * index acts as the back button.
 */
package com.dorteno.app.ui.settings.account

import android.content.Intent
import android.view.View
import com.dorteno.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.dorteno.app.ui.settings.email.changeemail.ChangeEmailActivity
import dmw.comicworld.app.R
import group.deny.snsauth.AuthType

class SettingClickListener(
    private val fragment: AccountSettingFragment,
    private val index: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    val user = fragment.mUser
                    // An email counts as bound only when it is both verified and non-empty. An
                    // unverified address goes through the bind flow again.
                    if (user.emailVerified && user.email.isNotEmpty()) {
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                    } else {
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, BindEmailOrForgotPwdActivity::class.java).apply {
                            putExtra("type_key_code_type", "bind")
                        })
                    }
                }
                1 -> {
                    // The switch state at the time of the click is taken as whether the platform
                    // is already linked. binding must not be null here.
                    if (fragment.binding!!.facebookSwitch.isChecked) {
                        fragment.showUnbindDialog("facebook")
                    } else {
                        // The loading dialog is shown before authorize is called, and nothing in
                        // this listener dismisses it.
                        fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                        fragment.mLoadingDialog.show()
                        fragment.authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
                    }
                }
                2 -> {
                    if (fragment.binding!!.googleSwitch.isChecked) {
                        fragment.showUnbindDialog("google")
                    } else {
                        fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                        fragment.mLoadingDialog.show()
                        fragment.authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
                    }
                }
                3 -> {
                    if (fragment.binding!!.lineSwitch.isChecked) {
                        fragment.showUnbindDialog("line")
                    } else {
                        fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                        fragment.mLoadingDialog.show()
                        fragment.authManager.authorize(AuthType.AUTH_TYPE_LINE)
                    }
                }
                4 -> {
                    // There is no linking path for Apple here, so clicking while the switch is off
                    // does nothing.
                    if (fragment.binding!!.appleSwitch.isChecked) {
                        fragment.showUnbindDialog("apple")
                    }
                }
                else -> {
                    // The activity may already be gone, and then the click is ignored.
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }
