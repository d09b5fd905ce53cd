/*
 * Base for fragments that host an ad delegate as a view-less child fragment and register
 * themselves as its listener. Subclasses supply the pages and override only the empty callbacks
 * they need. onCreate creates the delegate once and reuses it when the child fragment manager
 * already holds one, such as after re-creation, registering the listener each time.
 */
package com.dorteno.app

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorteno.app.ads.AdDelegateFragment
import com.dorteno.app.ads.LoadingState
import vc.AdConfig

abstract class BaseAdPageFragment<VB : androidx.viewbinding.ViewBinding> : BaseFragment<VB>() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adsDelegateFragment: AdDelegateFragment

    /**
     * Stored in the delegate's arguments under "pages"; an ArrayList is Serializable, so bundleOf
     * can hold it.
     */
    abstract fun getPages(): ArrayList<*>

    open fun onConfigsLoaded(data: Map<String, AdConfig>) {

    }

    open fun onLotteryPageShown() {

    }

    open fun onAdLoadingStateChanged(loadingState: LoadingState) {

    }

    open fun onAdRequested(position: Int, page: String) {

    }

    /** Shows the rewarded ad of [page]; only the lottery placement has one. */
    fun showRewardedAd(page: String) {
        // Any other page name does nothing.
        if (page == "lottery") {
            AdDelegateFragment.showLotteryRewardedAd(adsDelegateFragment)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is added only when none exists under this tag. adsDelegateFragment is
        // assigned in both branches.
        if (childFragmentManager.findFragmentByTag("AdDelegateFragment") == null) {
            adsDelegateFragment = AdDelegateFragment().apply {
                arguments =
                    bundleOf("pages" to getPages(), "vip_state" to false)
                // The contains check keeps the listener list free of duplicates when the same
                // fragment registers again.
                if (!listeners.contains(this@BaseAdPageFragment)) {
                    listeners.add(this@BaseAdPageFragment)
                }
            }
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(adsDelegateFragment, "AdDelegateFragment")
            transaction.commit()
        } else {
            adsDelegateFragment =
                childFragmentManager.findFragmentByTag("AdDelegateFragment") as AdDelegateFragment
            if (!adsDelegateFragment.listeners.contains(this)) {
                adsDelegateFragment.listeners.add(this)
            }
        }
    }
}
