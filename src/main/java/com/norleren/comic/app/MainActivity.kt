/*
 * Hosts the main screen: a three-tab bottom navigation bar driving a pager that cannot be swiped,
 * where tab position i maps to tabNames[i]. The starting tab comes from a deep link's last path
 * segment or a "tab" extra, and saved state overrides both. currentTab tracks the selection so it
 * can be saved and so back presses can refresh that tab's fragment. A login receiver is registered
 * from onCreate until onDestroy, and each resume forwards any deferred app link to this app.
 */
package com.norleren.comic.app

import io.reactivex.disposables.CompositeDisposable
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.receiver.LoginReceiver
import com.norleren.comic.app.view.ConfirmExitDialog
import com.norleren.comic.app.widget.ScrollableViewPager
import com.norleren.comic.presentation.viewmodel.setting.SettingPresenterProvider
import com.norleren.comic.presentation.viewmodel.setting.SettingViewModel
import com.facebook.applinks.AppLinkData
import dmw.comicworld.app.R
import kotterknife.bindView
import elritix.io.component.ui.WindowHelper

class MainActivity : AppCompatActivity(), BottomNavigationBar.OnTabSelectedListener, NavigationHost {

    private val mNavigationView: BottomNavigationBar by bindView(R.id.main_home_navigation_2)
    private val mPager: ScrollableViewPager by bindView(R.id.main_home_pager)
    private lateinit var mViewModel: SettingViewModel

    /**
     * Does a linear search that returns the position of tab in tabNames, or default when it is
     * absent. For example, "user" gives 2 and an unknown name gives default.
     */
    private fun indexOfTab(tab: String, default: Int): Int {
        for (i in tabNames.indices) {
            if (tabNames[i] == tab) {
                return i
            }
        }
        return default
    }

    private val tabNames = arrayOf("store", "bookshelf", "user")
    private var currentTab = "store"

    override fun hideNavigation() {
        mNavigationView.setVisibility(View.GONE)
    }

    override fun onTabSelected(index: Int) {
        // Stores the name rather than the index, so it can be saved and later matched back with
        // indexOfTab.
        currentTab = tabNames[index]
        mPager.setCurrentItem(index, false)
    }

    override fun onTabUnselected(index: Int) {
    }

    override fun showNavigation() {
        mNavigationView.setVisibility(View.VISIBLE)
    }

    override fun onTabReselected(index: Int) {
        // Takes the fragment at the tab's position in the fragment manager's list, which relies on
        // that list holding the pager's pages in tab order. Only Refreshable fragments react.
        val fragment = supportFragmentManager.fragments
                .get(index)
        if (fragment is Refreshable) {
            fragment.refresh()
        }
    }

    override fun onBackPressed() {
        // A hidden bar is brought back first and the current tab is refreshed, using position 1 if
        // currentTab matches no name. Only when the bar is already shown does back ask to confirm
        // leaving.
        if (mNavigationView.isHidden) {
            mNavigationView.show()
            val index = indexOfTab(currentTab, 1)
            val fragment = supportFragmentManager.fragments
                    .get(index)
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        } else {
            val cancelDialog = ConfirmExitDialog(this)
            cancelDialog.setOnActionListener(DialogInterface.OnClickListener { _, which ->
                if (which == 1) {
                    super@MainActivity.onBackPressed()
                }
            })
            cancelDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.setup(window)
        setContentView(R.layout.activity_main)
        mNavigationView
                .addItem(BottomNavigationItem(R.drawable.ic_navigation_bookshelf_cw,
                        getString(R.string.main_navigation_discover)).setInactiveIconResource(R.drawable.ic_inactive_navigation_bookshelf_cw))
                .addItem(BottomNavigationItem(R.drawable.ic_navigation_recommend_cw,
                        getString(R.string.main_navigation_library)).setInactiveIconResource(R.drawable.ic_inactive_navigation_recommend_cw))
                .addItem(BottomNavigationItem(R.drawable.ic_navigation_user_cw,
                        getString(R.string.main_navigation_mine)).setInactiveIconResource(R.drawable.ic_inactive_navigation_user_cw))
                .setTabSelectedListener(this)
                .initialise()
        val uri = intent.data
        // A URI takes precedence and the extra is then ignored. A link ending in "/user" selects
        // index 2, while a null or unknown value keeps index 0.
        val param = if (uri == null) intent.getStringExtra("tab") else uri.lastPathSegment
        var defaultIndex = 0
        param?.let {
            defaultIndex = indexOfTab(param, defaultIndex)
        }
        savedInstanceState?.let {
            // Restored state wins over the intent. A bundle without "current" falls back to
            // "bookshelf".
            currentTab = it.getString("current") ?: tabNames[1]
            defaultIndex = indexOfTab(currentTab, 0)
        }
        mNavigationView.selectTab(defaultIndex)
        mNavigationView.setAutoHideEnabled(false)
        mPager.setAdapter(TabPagerAdapter(supportFragmentManager, tabNames.toList()))
        mPager.setCurrentItem(defaultIndex, false)
        mPager.setScrollable(false)
        // A limit of 3 pages on each side covers all three tabs, so no tab's fragment is torn down
        // while switching.
        mPager.setOffscreenPageLimit(3)
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        mViewModel = SettingPresenterProvider.provide(AppComponent.provideRepository())
    }
    
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
    }
    
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, and a null result means there is no deferred link. The VIEW intent
        // is limited to this package, and any failure to start it is only printed.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            appLinkData?.let {
                // Process app link data
                val uri = appLinkData.targetUri
                try {
                    val viewIntent = Intent("android.intent.action.VIEW",
                            uri)
                            .setPackage(packageName)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(viewIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "current", the key onCreate reads back.
        outState?.putString("current", currentTab)
    }

    /**
     * Property initialisers run during construction, so these exist before onCreate and onDestroy
     * use them, even though they are declared last.
     */
    private val loginReceiver = LoginReceiver()
    private val disposables = CompositeDisposable()

    /**
     * Implemented by tab fragments that reload when their tab is reselected or shown again by a
     * back press.
     */
    interface Refreshable {
        fun refresh()
    }
}
