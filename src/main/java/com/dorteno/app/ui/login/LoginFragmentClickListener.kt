/*
 * Maps a tap on a login-fragment button to an action chosen by its code. 0 opens the email login
 * page over the activity content, 1 goes back, 2 and 3 start Facebook and LINE sign-in, and any
 * other value starts Google sign-in. Each social sign-in shows the loading dialog with the
 * signing-in text before authorizing, so the dialog is up while the auth manager works. Every tap
 * is then reported to analytics.
 */
package com.dorteno.app.ui.login

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.snsauth.AuthType

class LoginFragmentClickListener(
    private val fragment: LoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            when (action) {
                0 -> requireActivity().supportFragmentManager.commit {
                    add(android.R.id.content, LoginEmailFragment().apply {
                        arguments = bundleOf("show_skip" to showSkip)
                        onLoginSuccess = {
                            clearFragments()
                        }
                    }, "LoginEmailFragment")
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    // Adding to the back stack lets Back remove the email page and return to the
                    // login screen.
                    addToBackStack("LoginEmailFragment")
                }
                1 -> activity?.onBackPressed()
                2 -> {
                    mLoadingDialog.setText(getString(R.string.sign_in_signing))
                    mLoadingDialog.show()
                    authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
                }
                3 -> {
                    mLoadingDialog.setText(getString(R.string.sign_in_signing))
                    mLoadingDialog.show()
                    authManager.authorize(AuthType.AUTH_TYPE_LINE)
                }
                else -> {
                    mLoadingDialog.setText(getString(R.string.sign_in_signing))
                    mLoadingDialog.show()
                    authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
