/*
 * Runs the change-email flow: gets a ChangeEmailViewModel, adds ChangeEmailFragment as the screen
 * content on first creation, and turns back presses into changes of the view model's emailState,
 * so the activity closes only from the INPUT_EMAIL step.
 */
package com.dorteno.app.ui.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseActivity
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mViewModel: ChangeEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this,
            ViewModelFactory(29),
        ).get(ChangeEmailViewModel::class.java)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            add(android.R.id.content, ChangeEmailFragment())
        }
    }

    /**
     * From any step other than INPUT_EMAIL, back returns to INPUT_EMAIL instead of finishing.
     */
    override fun onBackPressed() {
        if (mViewModel.emailState.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }
}
