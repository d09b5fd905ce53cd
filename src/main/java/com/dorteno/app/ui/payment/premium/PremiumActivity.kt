/*
 * Hosts the premium list screen by placing a PremiumListFragment over the activity's content view.
 */
package com.dorteno.app.ui.payment.premium

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, PremiumListFragment(), null)
        }.commit()
    }
}
