/*
 * Shows AboutFragment filling the activity's content view.
 */
package com.dorteno.app.ui.settings

import android.os.Bundle
import com.dorteno.app.BaseActivity

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores AboutFragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, AboutFragment(), null)
        transaction.commit()
    }
}
