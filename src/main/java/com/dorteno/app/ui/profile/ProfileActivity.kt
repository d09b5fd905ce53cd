/*
 * Hosts a ProfileFragment as its whole content, and is excluded from automatic page-view tracking.
 */
package com.dorteno.app.ui.profile

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // A restored activity gets its fragment back from the fragment manager, so only a fresh
        // start adds one.
        if (savedInstanceState == null) transaction.replace(android.R.id.content, ProfileFragment(), null)
        transaction.commit()
    }
}
