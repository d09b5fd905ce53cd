package com.dorteno.app

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorteno.app.ads.AdDelegateFragment
import com.dorteno.app.ads.LoadingState
import model.ActionDetail

abstract class BaseAdPageFragment<VB : v1.a_2> : BaseFragment<VB>() {

    lateinit var adsDelegateFragment: AdDelegateFragment

    abstract fun getPages(): ArrayList<*>

    open fun onConfigsLoaded(data: Map<String, ActionDetail>) {

    }

    open fun onLotteryPageShown() {

    }

    open fun onAdLoadingStateChanged(loadingState: LoadingState) {

    }

    open fun onAdRequested(position: Int, page: String) {

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is added only when none exists under this tag. adsDelegateFragment is
        // assigned only in this branch.
        if (childFragmentManager.E("AdDelegateFragment") == null) {
            adsDelegateFragment = AdDelegateFragment().apply {
                // vip_state is always false from here.
                arguments =
                    bundleOf("pages" to getPages(), "vip_state" to false)
                // Keeps this fragment from being registered twice as a listener.
                if (!listeners.contains(this@BaseAdPageFragment)) {
                    listeners.add(this@BaseAdPageFragment)
                }
            }
            val transaction =
                android.support.v4.media.session.a_2.g(childFragmentManager, childFragmentManager)
            transaction.i(0, adsDelegateFragment, "AdDelegateFragment", 1)
            transaction.f()
        }
    }
}
