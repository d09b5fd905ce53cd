/*
 * Shows a web page in an ExternalWebFragment under a toolbar, with two buttons that both lead
 * toward UserFeedBackActivity. Each control gets a FeedBackClickListener built with an action code
 * that picks what a click does, and the Home menu item finishes the activity.
 */
package com.dorteno.app.ui.help

import android.os.Bundle
import android.view.MenuItem
import app.binding.FeedbackBinding
import com.dorteno.app.BaseActivity
import com.dorteno.app.ui.web.ExternalWebFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.comicworld.app.R

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackActivity : BaseActivity() {

    lateinit var mBinding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FeedbackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.toolbar.title = getString(R.string.title_feed_back)
        // Code 2 falls to the listener's else branch, which goes back.
        mBinding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this, 2))

        mBinding.feedbackActionMine.setOnClickListener(FeedBackClickListener(this, 0))

        mBinding.feedbackAction.setOnClickListener(FeedBackClickListener(this, 1))

        val index = 8
        val url = "https://h5host.example/v1/h5/common/helpCenter.html"

        val fragment: ExternalWebFragment = ExternalWebFragment.newInstance(url, index, null, false, true)

        // On recreation the fragment manager restores the fragment already in the container, so
        // replacing it again would put a second one in its place; the fragment built above then
        // goes unused.
        if (savedInstanceState != null) return
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(
                    this@FeedBackActivity,
                    item
            )
        }
    }

    companion object {
        const val RESERVED_ID = 0
    }
}
