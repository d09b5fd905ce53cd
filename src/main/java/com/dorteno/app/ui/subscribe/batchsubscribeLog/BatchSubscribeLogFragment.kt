/*
 * Shows a paged list of batch-subscribe records for the book and batch ids passed in the
 * arguments, with a status layout for loading, empty, error and content. onViewCreated sets up the
 * list, the refresh and load-more listeners, and the retry and back buttons. It then subscribes to
 * the view model's subject, whose results drive everything that changes on screen. The refresh
 * layout's isRefreshing flag is the shared state that tells a first page from an appended one:
 * while it is set, a result replaces the rows, and otherwise it is added after them.
 */
package com.dorteno.app.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListBinding
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.download.DownloadViewModelFactory
import dmw.comicworld.app.R
import errors.ErrorMessages
import statusbar.StatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import app.state.ItemSpaceDecoration
import app.state.StatusLayoutController
import app.vellerio.DensityUtils

class BatchSubscribeLogFragment : BaseFragment<RecordListBinding>() {
    /**
     * Both ids fall back to 0 when the key or the whole arguments bundle is missing.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    private val mId by lazy {
        arguments?.getInt("batch_id") ?: 0
    }

    lateinit var mStateHelper: StatusLayoutController

    /**
     * Scoped to this fragment and built on first access, which is the subscribe below, and its
     * init already requests offset 0.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            this,
            DownloadViewModelFactory(mBookId, mId, 2)
        )
            .get(BatchSubscribeLogViewModel::class.java)
    }

    val mAdapter by lazy {
        BatchSubscribeLogAdapter()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecordListBinding {
        return RecordListBinding.bind(
            inflater.inflate(
                R.layout.subscribe_record_frag,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarHelper.setupStatusBar(requireActivity().window)

        binding.toolbar.title = getString(R.string.my_unlocked_title)

        binding.recordListView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recordListView.addItemDecoration(
            ItemSpaceDecoration(
                DensityUtils.dpToPx(8f).toInt(),
                DensityUtils.dpToPx(16f).toInt()
            )
        )
        binding.recordListView.adapter = mAdapter
        binding.recordRefresh.setScollUpChild(binding.recordListView)

        // Its retry button shows loading, sets the refresh flag and asks again for offset 0, so
        // the first page replaces the rows.
        mStateHelper = StatusLayoutController(binding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                BatchSubscribeLogClickListener(
                    this@BatchSubscribeLogFragment,
                    BatchSubscribeLogClickListener.Mode.RETRY
                )
            )
        }

        binding.toolbar.setNavigationOnClickListener(
            BatchSubscribeLogClickListener(
                this,
                BatchSubscribeLogClickListener.Mode.BACK
            )
        )

        // Needs the adapter attached to the list above.
        mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        binding.recordRefresh.setOnRefreshListener(RefreshLoadMoreListener(this))
        mAdapter.loadMoreModule.setOnLoadMoreListener(RefreshLoadMoreListener(this))

        // A PublishSubject replays nothing, so the LoadingState sent while the view model is first
        // built, just before this subscribe, is never seen here, and later states are handled on
        // the main thread.
        mViewModel
            .subject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (val state = result.state) {
                    // The loading cover appears only for refresh-driven requests, so a load-more
                    // request leaves the loaded rows in view.
                    LoadingState -> {
                        if (binding.recordRefresh.isRefreshing) {
                            mStateHelper.showLoading()
                        }
                    }
                    SuccessState -> {
                        var success = false
                        // A null list counts as no data: success stays false and load-more is
                        // ended below.
                        result.data?.let {
                            success = true
                            mAdapter.loadMoreModule.loadMoreComplete()
                            // With 20 rows shown, an empty load-more page keeps them and ends
                            // load-more, but an empty refresh first clears the list, leaving 0
                            // rows, so the empty view shows.
                            if (it.isEmpty()) {
                                if (binding.recordRefresh.isRefreshing) mAdapter.setList(it)
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                if (binding.recordRefresh.isRefreshing) {
                                    mAdapter.setList(it)
                                } else {
                                    mAdapter.addData(it)
                                }
                            }
                        }
                        if (!success) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                        // This is cleared only after the flag has been read above to choose
                        // between replacing and appending.
                        binding.recordRefresh.isRefreshing = false
                    }
                    is ComponentError -> {
                        // The message is built from the error's desc and code, and it is shown
                        // even when a failed load-more leaves rows already loaded.
                        mStateHelper.run {
                            setErrorDesc(
                                ErrorMessages.getErrorMessage(
                                    requireContext(),
                                    state.desc,
                                    state.code
                                )
                            )
                            showError()
                        }
                        // Since the row count is unchanged, a later load-more asks again for the
                        // same offset.
                        mAdapter.loadMoreModule.loadMoreFail()
                        binding.recordRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
            .let {
                // This goes into the fragment's own disposables, not the view model's, so the view
                // model's clear() on refresh or retry leaves this observer in place.
                disposables.add(it)
            }
    }
}
