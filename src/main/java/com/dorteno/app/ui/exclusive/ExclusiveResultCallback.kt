/*
 * After each Epoxy model build, posts the fragment's own runnable on its root view with a 200 ms
 * delay, but only while that fragment is attached and visible. Kind 0 treats the fragment as
 * ExclusiveFragment, kind 1 as HomeFragmentNew, and any other kind as RankingNewFragment. A
 * fragment of another type throws ClassCastException.
 */
package com.dorteno.app.ui.exclusive

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.home.HomeFragmentNew
import com.dorteno.app.ui.ranking.RankingNewFragment

class ExclusiveResultCallback(private val fragment: BaseFragment<*>, private val kind: Int) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        when (kind) {
            0 -> run {
                (fragment as ExclusiveFragment).run {
                    // Attachment and visibility are checked when the build finishes, not when the
                    // runnable later runs.
                    if (!isDetached && isVisible) {
                        binding.root.postDelayed(runnable, 200)
                    }
                }
            }
            1 -> run {
                (fragment as HomeFragmentNew).run {
                    if (!isDetached && isVisible) {
                        binding.root.postDelayed(runnable, 200)
                    }
                }
            }
            else -> run {
                (fragment as RankingNewFragment).run {
                    if (!isDetached && isVisible) {
                        binding.root.postDelayed(runnable, 200)
                    }
                }
            }
        }
    }
}
