/*
 * Hosts SettingsFragment as the settings screen, adding it to the content container only on first
 * creation.
 */
package com.dorteno.app.ui.settings

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // After recreation the FragmentManager restores the existing fragment itself, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment())
            .commit()
    }
}
