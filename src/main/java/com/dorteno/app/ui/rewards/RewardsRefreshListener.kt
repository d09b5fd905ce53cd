/*
 * Reloads the mission page on swipe-to-refresh; as a Consumer it forwards each item to target,
 * which must then be a lambda.
 */
package com.dorteno.app.ui.rewards

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer

class RewardsRefreshListener(private val target: Any, private val kind: Int) : Consumer<Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }

    override fun onRefresh() = (target as RewardsFragment).viewModel.requestMissionPage()
}
