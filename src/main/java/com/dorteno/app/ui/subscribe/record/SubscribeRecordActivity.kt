/*
 * Hosts the unlocked-records screen: it sets the layout and, on a fresh start only, places a new
 * record fragment into the content view.
 */
package com.dorteno.app.ui.subscribe.record

import android.os.Bundle
import com.dorteno.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class SubscribeRecordActivity : BaseActivity() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mine_common)

    // After recreation the fragment manager restores the existing fragment, so adding another one
    // here would stack a duplicate.
    if (savedInstanceState != null) return
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(android.R.id.content, SubscribeRecordFragment(), null)
    transaction.commit()
  }
}
