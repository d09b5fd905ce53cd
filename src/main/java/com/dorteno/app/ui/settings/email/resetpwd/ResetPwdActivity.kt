package com.dorteno.app.ui.settings.email.resetpwd

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dorteno.app.BaseActivity
import com.dorteno.app.ui.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is assigned before the fragment is added, so it is initialised by the
        // time onBackPressed reads it.
        mViewModel = ViewModelProvider(this, ResetPwdViewModelFactory(0)).get(ResetPwdViewModel::class.java)
        val fragment = ResetPwdFragment()
        if (savedInstanceState != null) return
        // Replace, not add, so the content view holds one fragment.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onBackPressed() {
        // Leave only from the first step; any later step goes back to email input.
        if (mViewModel.emailState.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

    lateinit var mViewModel: ResetPwdViewModel
}
