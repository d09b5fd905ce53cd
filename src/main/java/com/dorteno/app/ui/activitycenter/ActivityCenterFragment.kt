/*
 * Shows the activity center list in pages and keeps the list, the load-more footer and the status
 * layout in step with the answers of ActivityCenterViewModel. Refresh, retry and load more all
 * call pushNext, and every answer, a page or a Throwable, comes back through the single results
 * stream to onResult. The refreshing flag set just before each request tells onResult whether to
 * replace the list or append to it, and nextId carries the cursor from one answer to the next
 * request.
 */
package com.dorteno.app.ui.activitycenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityCenterBinding
import app.model.ActAllResult
import app.state.StatusLayoutController
import com.dorteno.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.goodbook.injection.AppComponents
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import util.FunctionInvoker

/**
 * The activity center: every activity, a page at a time (the server's next id is the cursor),
 * with pull to refresh. A tap opens the activity's link (see [ItemClickDispatcher] type 0).
 */
class ActivityCenterFragment : BaseFragment<ActivityCenterBinding>(), ScreenAutoTracker {

    /**
     * Built in onViewCreated; the retry delegate and onResult use it, so neither may run before
     * the view exists.
     */
    private lateinit var mStateHelper: StatusLayoutController

    internal val mViewModel by lazy {
        // The factory ignores modelClass and always builds ActivityCenterViewModel over the order
        // repository; being scoped to the fragment, the view model outlives configuration changes.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ActivityCenterViewModel(AppComponents.createOrderRepository()) as T
        })[ActivityCenterViewModel::class.java]
    }

    val mAdapter: ActivityCenterAdapter by lazy { ActivityCenterAdapter() }

    /** The cursor of the next page; blank once the last page has arrived. */
    private var nextId = ""

    /** True while the first page is asked for again, so the answer replaces the list. */
    private var refreshing = true

    override fun getScreenUrl(): String = "event_center"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "event_center")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityCenterBinding =
        ActivityCenterBinding.bind(inflater.inflate(R.layout.activity_center, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.activity_center_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.actcenterList.layoutManager = LinearLayoutManager(requireContext())
        binding.actcenterList.addItemDecoration(ActivityCenterItemDecoration(0))
        binding.actcenterList.adapter = mAdapter
        mStateHelper = StatusLayoutController(binding.actcenterStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry shows the loader again and restarts from the first page.
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                refresh()
            }
        }
        mAdapter.setOnItemClickListener(ItemClickDispatcher(this, 0))
        // Load more appends: refreshing turns false and the saved cursor asks for the following
        // page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            refreshing = false
            mViewModel.pushNext(nextId)
        }
        binding.actcenterRefresh.setOnRefreshListener { refresh() }

        // Answers are observed on the main thread because onResult touches views; the subscription
        // is kept in disposables.
        mViewModel.results
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> onResult(result) }
            .let(disposables::add)
        // The view model asked for the first page when it was created.
        mStateHelper.showLoading()
    }

    private fun refresh() {
        refreshing = true
        mViewModel.pushNext("")
    }

    /**
     * results emits Any; only ActAllResult and Throwable are handled, anything else is ignored.
     */
    private fun onResult(result: Any?) {
        // The pull-to-refresh spinner stops on every answer, success or failure.
        binding.actcenterRefresh.isRefreshing = false
        if (result is ActAllResult) {
            // Example: a refresh answer of 20 items replaces the list; a load-more answer of 20
            // more then appends, leaving 40.
            if (refreshing) {
                mAdapter.setList(result.list)
            } else {
                mAdapter.addData(result.list)
            }
            nextId = result.nextId
            // Emptiness is judged on the adapter after the update, so an empty refresh shows the
            // empty state while an empty appended page keeps the content.
            if (mAdapter.data.isEmpty()) {
                mStateHelper.showEmpty()
            } else {
                mStateHelper.showContent()
            }
            // A blank cursor means there is no next page.
            if (nextId.isBlank()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else if (result is Throwable) {
            // A failure with nothing shown takes over the page with the error text and its retry;
            // with rows already shown it only marks the load-more footer as failed and keeps the
            // list.
            if (mAdapter.data.isEmpty()) {
                mStateHelper.setErrorDesc(
                    ErrorMessages.formatErrorMessage(
                        requireContext(),
                        FunctionInvoker.errorDesc(result, "desc"),
                        FunctionInvoker.errorCode(result, result)
                    )
                )
                mStateHelper.showError()
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
