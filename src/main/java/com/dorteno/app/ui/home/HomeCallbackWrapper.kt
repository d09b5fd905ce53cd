/*
 * Adapts one target object to three callback types: a pull-to-refresh that reloads the home
 * fragment's data, and Rx consumer and function calls that pass their value to the target as a
 * one-argument function.
 */
package com.dorteno.app.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.HomePageBinding
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class HomeCallbackWrapper(
    private val target: Any,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    Consumer<Any>,
    Function<Any, Any> {

    override fun onRefresh() {
        val fragment = (target as HomeFragmentNew)
        (fragment.binding!! as HomePageBinding).refreshLayout.isRefreshing = true
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.homeController.refreshData()
        // onCleared() disposes the pending loads first, so their results are not delivered
        // alongside the refreshed ones.
        fragment.viewModel.value.run {
            onCleared()
            loadHomeData(true)
        }
    }

    override fun accept(t: Any) {
        (target as Function1<Any?, Any?>).invoke(t)
    }

    override fun apply(p0: Any): Any {
        return (target as Function1<Any, Any>).invoke(p0)
    }
}
