/*
 * Shows a list of BannerData in a banner view that is inflated lazily. bind hands the banner
 * wrapped copies of the data and connects the click and indicator callbacks.
 * onAutoScrollStateChanged stores the state it is given, and for two of those states it reports
 * the banner at the current index through visibleChangeListener. The caller must assign banners
 * before bind or before those state changes.
 */
package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import dmw.comicworld.app.R
import java.util.Objects
import app.model.BannerData
import app.binding.HomeRecommendBinding
import listener.FullVisibleChangeListener

/**
 * 首页推荐Banner
 *
 */
class HomeBannerItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((Int, BannerData) -> Unit)? = null

    var visibleChangeListener: ((BannerData, Int, Boolean) -> Unit)? = null

    lateinit var banners: List<BannerData>

    /**
     * Starts at 6, and only the values 3 to 6 ever replace it; any other state leaves it
     * unchanged.
     */
    private var autoScrollState = 6

    private val binding: HomeRecommendBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.home_recommend_banner, this, false)
        addView(view)
        HomeRecommendBinding.bind(view)
    }

    private val currentBannerPosition: Int
        get() {
            return binding.banner.currentIndex
        }

    fun logState() {
        val root = binding.root
        // Only evaluated; the results are not used.
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun onAutoScrollStateChanged(state: Int) {
        when (state) {
            3 -> {
                Objects.toString(binding.root)
                autoScrollState = state
            }
            4 -> {
                Objects.toString(binding.root)
                autoScrollState = state
            }
            5 -> {
                Objects.toString(binding.root)
                // The current index reads banners directly, so it must fall within the list that
                // bind supplied, or this lookup throws.
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, true)
                autoScrollState = state
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, false)
                autoScrollState = state
            }
        }
    }

    fun bind() {
        binding.banner.adapter.placeholderRes = R.drawable.banner_placeholder
        binding.banner.adapter.errorRes = R.drawable.banner_placeholder

        // Each BannerData is wrapped in the same order, so banner index i refers to banners[i],
        // which is what the lookups above depend on.
        binding.banner.setData(banners.map { BannerItem(it) })
        binding.banner.setOnItemClickListener(BannerClickListener(this))
        binding.banner.setOnIndicatorPositionChangedListener(BannerClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
