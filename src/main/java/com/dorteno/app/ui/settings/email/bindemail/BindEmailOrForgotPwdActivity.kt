/*
 * Hosts the bind-email or forgot-password flow in one fragment, passing the action type from the
 * intent through as a fragment argument. The view model comes from ViewModelFactory with the
 * argument 28 and belongs to this activity's store. Back presses read its state to decide whether
 * to leave the screen or reset the flow.
 */
package com.dorteno.app.ui.settings.email.bindemail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseActivity
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.settings.email.EmailState

class BindEmailOrForgotPwdActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    private lateinit var mViewModel: BindEmailViewModel
    private var actionType: String = "bind"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(28),
            defaultViewModelCreationExtras,
        )[BindEmailViewModel::class.java]
        actionType = intent.getStringExtra("type_key_code_type") ?: "bind"
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, BindEmailOrForgotPwdFragment().apply {
                arguments = bundleOf(
                    "type_key_code_type" to actionType
                )
            })
        }
    }

    override fun onBackPressed() {
        // Only the first step closes the screen; later steps go back to email input.
        when (mViewModel.stateLiveData.value) {
            EmailState.INPUT_EMAIL -> {
                super.onBackPressed()
            }
            else -> {
                // A null state also lands here, so it resets the flow rather than closing the
                // screen.
                mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
            }
        }
    }
}
