/*
 * Builds the discover screen: header buttons, a channel pager with a matching tab strip, message
 * and sign badges, and a collapsible top panel, all driven by streams from the activity-wide
 * MainViewModel. Each subscription made in onViewCreated runs on the main thread and goes into
 * disposables. Each channel list rebuilds the tab navigator and pager adapter and swaps the two
 * page callbacks. Page changes push 1 into discoverSubject, which comes back through
 * observeDiscover and expands the header. onStop saves the visible channel id, and onResume may
 * show a dialog about turning on notifications.
 */
package com.dorteno.app.ui.discover

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.vellerio.DensityUtils
import app.binding.HomeHeaderBinding
import dialog.NoticeTipsDialog
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@SensorsDataIgnoreTrackAppViewScreen
class DiscoverFragment : BaseFragment<HomeHeaderBinding>() {
    /**
     * Scoped to this fragment, while mMainViewModel is scoped to the activity, so the latter is
     * the same instance that other fragments of the activity get.
     */
    private val mActViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(5)).get(DiscoverViewModel::class.java)
    }
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(12)).get(MainViewModel::class.java)
    }

    /**
     * Created on first access, then reused by every channel list emission; callers reach the
     * adapter through value.
     */
    val featureAdapter =
            lazy { DiscoverPagerAdapter(childFragmentManager, lifecycle) }

    /**
     * Both callbacks are kept so a new channel list can unregister the old ones first; without
     * that, callbacks would pile up on the pager with each emission.
     */
    private var tabPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var discoverPageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): HomeHeaderBinding {
        return HomeHeaderBinding.bind(inflater.inflate(R.layout.discover_frag, container, false))
    }

    override fun onResume() {
        super.onResume()
        // Example: if the stored prompt time is 10:00 yesterday and now is 09:00 today, stored
        // time plus one day is later than now, so no dialog is shown.
        val now = System.currentTimeMillis()
        // Offer the notification tips when notifications are off and the last prompt is over a day old.
        if (!AppUtils.isSameDay(
                AppUtils.getFirstInstallTime(requireActivity().applicationContext), now
            ) && mMainViewModel.repo.coreStore.cacheStore.getLong("show_push_notice") + DateUtils.DAY_IN_MILLIS < now
        ) {
            val applicationContext = requireActivity().applicationContext
            // The system setting is checked only after both time conditions pass.
            if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                NoticeTipsDialog().show(childFragmentManager, "NoticeTipsDialog")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val mainViewModel = mMainViewModel
        val realFeaturedChannelPosition = binding!!.mainTypePager.currentItem
        var slot = "home"
        // While refreshing, index 1 is stored whatever page is showing; the "home" fallback covers
        // only a subject with no list or a null id.
        if (mainViewModel.refreshing) {
            slot = mainViewModel.channelListSubject.value?.get(1)?.channelId ?: "home"
        } else {
            slot = mainViewModel.channelListSubject.value?.get(realFeaturedChannelPosition)?.channelId ?: "home"
        }
        // Store the id of the visible channel under the A/B test position key.
        mainViewModel.repo.coreStore.cacheStore.putString(
            "ab_test_position", slot
        )
        // Cleared so the next stop uses the pager position again.
        mainViewModel.refreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four header views share one listener class, and the number decides which action it
        // takes.
        binding!!.imgMainSign.setOnClickListener(DiscoverClickListener(this, 1))
        binding!!.bgSearch.setOnClickListener(DiscoverClickListener(this, 2))
        binding!!.imgMainMessage.setOnClickListener(DiscoverClickListener(this, 0))
        binding!!.imgMainLanguage.setOnClickListener(DiscoverClickListener(this, 3))
        // throttleFirst lets one event through and drops the rest for the next 1000 ms, so a burst
        // of page changes expands the header once; values other than 1 do nothing.
        mMainViewModel.observeDiscover().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it) {
                    1 -> requireBinding().topPanel.setExpanded(true)
                }
            }.subscribe().let(disposables::add)

        mMainViewModel.channelListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { channels ->
                val channelList = channels.toMutableList()
                val ranking = channelList.find { c -> c.channelId == "ranking" }
                val home = channelList.find { c -> c.channelId == "home" }
                ranking?.name = getString(R.string.home_title_ranking)
                home?.name = getString(R.string.home_title_featured)
                featureAdapter.value.channels = channelList
                featureAdapter.value.notifyDataSetChanged()
                // The navigator and pager adapter are rebuilt for every emitted channel list.
                val commonNavigator = CommonNavigator(requireContext())
                commonNavigator.adapter = AdViewModel(this)
                commonNavigator.leftPadding = DensityUtils.dp(4).toInt()
                binding!!.mainTypeTab.navigator = commonNavigator
                binding!!.mainTypePager.adapter = featureAdapter.value
                // Keep the tab indicator in step with the pager.
                val tab = binding!!.mainTypeTab
                tabPageCallback?.let { binding!!.mainTypePager.unregisterOnPageChangeCallback(it) }
                tabPageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        tab.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        tab.onPageSelected(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        tab.onPageScrollStateChanged(state)
                    }
                }
                binding!!.mainTypePager.registerOnPageChangeCallback(tabPageCallback!!)
                // The pager does not save its own state; the start page comes from
                // getRealFeaturedChannelPosition below.
                binding!!.mainTypePager.isSaveEnabled = false
                discoverPageCallback?.let { binding!!.mainTypePager.unregisterOnPageChangeCallback(it) }
                discoverPageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        mMainViewModel.discoverSubject.onNext(1)
                    }
                }
                binding!!.mainTypePager.registerOnPageChangeCallback(discoverPageCallback!!)
                // Jumps straight to the page with no scroll animation.
                binding!!.mainTypePager.setCurrentItem(mMainViewModel.getRealFeaturedChannelPosition(), false)
            }.subscribe().let(disposables::add)

        mMainViewModel.loadSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it.notification?.let { notificationBadge ->
                    if (notificationBadge.visible) {
                        // Example: a count of 120 shows "99+" and a count of 42 shows "42".
                        if (notificationBadge.count >= 99) {
                            requireBinding().imgMainMessageRedDot.text = "99+"
                        } else {
                            requireBinding().imgMainMessageRedDot.text = notificationBadge.count.toString()
                        }
                        requireBinding().imgMainMessageRedDot.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the dot's space in the layout; a null notification badge
                        // leaves the dot as it was.
                        requireBinding().imgMainMessageRedDot.visibility = View.INVISIBLE
                    }
                }
                it.sign?.let { signBadge ->
                    requireBinding().imgMainSignPoint.visibility =
                            if (signBadge.visible) View.VISIBLE else View.INVISIBLE
                }
            }.subscribe().let(disposables::add)

        // Every featuredChannels emission collapses the header, with animation.
        mMainViewModel.featuredChannels.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            requireBinding().topPanel.setExpanded(false, true)
        }.subscribe().let(disposables::add)
    }
}
