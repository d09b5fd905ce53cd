/*
 * Handles the book detail toolbar's menu items. Download runs an action through startAfterLogin.
 * Report opens the report dialog and logs the same click event through two loggers. Share
 * publishes a loading state, then subscribes to the book's share info with success and error
 * handlers, and adds the subscription to the view model's disposables. The stored fragment is cast
 * to BookDetailFragment on every click, so a fragment of any other type throws ClassCastException.
 * Every item, matched or not, is then tracked.
 */
package com.dorteno.app.ui.bookdetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.dorteno.app.startAfterLogin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import io.reactivex.internal.operators.single.d_2
import app.result.ComponentResource
import app.result.LoadingState
import app.model.ShareInfo
import util.FunctionInvoker

class BookDetailMenuListener : Toolbar.OnMenuItemClickListener {
    val fragment: Any?

    constructor(fragment: Any?) {
        this.fragment = fragment
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = this.fragment as BookDetailFragment
        when (item.itemId) {
            R.id.book_detail_download -> {
                fragment.startAfterLogin(666, action = EnsureActionBarAction(fragment))
            }
            R.id.book_detail_report -> {
                fragment.showReportDialog()
                val reportBundle = bundleOf(
                    Pair("position", "title")
                )
                // The same event name is logged twice, once through each logger.
                i_2.a.logEvent(reportBundle, "detail_report_click")
                val bundle2 = bundleOf("position" to "title")
                i_2.b.analytics.logEvent("detail_report_click", bundle2)
            }
            R.id.book_detail_share -> {
                val vm = fragment.detailViewModel
                // Publish a loading state, then fetch the share info for this book.
                vm.shareState.onNext(ComponentResource(LoadingState, null))
                val bookId = vm.bookId
                // The share request uses the view model's bookId, and each result is copied into a
                // ShareInfo of title, desc, cover and url.
                val shareInfo = vm.repository.getShareInfo(bookId, 1).map { ShareInfo(it.title, it.desc, it.cover, it.url) }
                val onSuccess = Function1Adapter(5) { ShareInfoHandler(vm).invoke(it as ShareInfo) }
                val withSuccess = d_2(shareInfo, onSuccess, 1)
                val onError = Function1Adapter(6) { ShareInfoErrorHandler(vm)(it as Throwable) }
                val disposable = d_2(withSuccess, onError, 0).e()
                vm.disposables.add(disposable)
                i_2.Q("detail")
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returning true for every item, including ids matched by no branch, marks the click as
        // consumed.
        return true
    }
}
