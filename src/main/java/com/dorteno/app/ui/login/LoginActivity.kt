package com.dorteno.app.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            // A new LoginFragment replaces the content on first create; re-creation with
            // a saved state keeps the restored one.
            replace(android.R.id.content, LoginFragment())
        }.commit()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
