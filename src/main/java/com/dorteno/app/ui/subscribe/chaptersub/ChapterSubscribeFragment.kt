/*
 * Shows the paged list of a book's chapter unlock records and drives it from the view model's
 * subject. Pull-to-refresh, load-more and the detail button go to ChapterSubscribeListener, which
 * asks the view model for a page by offset, and each result arrives through the subject on the
 * main thread. The refresh indicator doubles as the mode flag: while it spins, a success replaces
 * the rows; otherwise it appends them. The view model is created lazily, and its first page
 * request fires at that point.
 */
package com.dorteno.app.ui.subscribe.chaptersub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.vellerio.DensityUtils
import app.binding.RecordListBinding
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import dmw.comicworld.app.R
import errors.ErrorMessages
import io.reactivex.android.schedulers.AndroidSchedulers
import app.result.ComponentError
import app.result.LoadingState3
import app.result.SuccessState
import app.state.ItemSpaceDecoration
import app.state.StatusLayoutController
import statusbar.StatusBarHelper

class ChapterSubscribeFragment : BaseFragment<RecordListBinding>() {

    lateinit var mStateHelper: StatusLayoutController

    /**
     * Read from the arguments set by ChapterSubscribeActivity; 0 when missing.
     */
    private val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * Created on first access through ViewModelFactory with the book id; the view model's init
     * starts loading page one at that moment.
     */
    val mViewModel: ChapterSubscribeViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(mBookId, 13),
            defaultViewModelCreationExtras
        )[ChapterSubscribeViewModel::class.java]
    }
    val mAdapter: ChapterSubscribeAdapter by lazy {
        ChapterSubscribeAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setupStatusBar(requireActivity().window)
        binding!!.toolbar.title = getString(R.string.my_unlocked_title)
        binding!!.recordListView.apply {

            layoutManager =
                LinearLayoutManager(requireContext())

            addItemDecoration(
                ItemSpaceDecoration(
                    DensityUtils.dpToPx(14f).toInt(),
                    DensityUtils.dpToPx(0f).toInt()
                )
            )
            adapter = mAdapter
        }
        binding!!.recordRefresh.setScollUpChild(binding!!.recordListView)

        // A retry from the error view goes to ChapterSubscribeClickListener type 1, which shows
        // loading, sets the refresh flag and refetches from offset 0.
        mStateHelper = StatusLayoutController(binding!!.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                ChapterSubscribeClickListener(
                    this@ChapterSubscribeFragment,
                    1
                )
            )
        }

        // Type 0 makes the toolbar navigation act as back.
        binding!!.toolbar
            .setNavigationOnClickListener(
                ChapterSubscribeClickListener(
                    this@ChapterSubscribeFragment,
                    0
                )
            )

        mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        binding!!.recordRefresh.setOnRefreshListener(ChapterSubscribeListener(this))
        binding!!.recordListView.addOnItemTouchListener(ChapterSubscribeTouchListener())
        mAdapter.setOnItemChildClickListener(ChapterSubscribeListener(this))
        mAdapter.loadMoreModule.setOnLoadMoreListener(ChapterSubscribeListener(this))

        // The subject is a BehaviorSubject, so this subscriber also receives the latest state
        // emitted before it subscribed, such as the first page requested in the view model's init.
        disposables.add(mViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val state = resource.state) {
                    // Full-screen loading appears only during a refresh or retry, so load-more
                    // pages keep the list visible.
                    LoadingState3 -> {
                        if (binding!!.recordRefresh.isRefreshing) {
                            mStateHelper.showLoading()
                        }
                    }
                    SuccessState -> {
                        (resource.data)?.let {
                            mAdapter.loadMoreModule.loadMoreComplete()
                            // At startup the refresh flag is off, so 20 records are appended to
                            // the empty adapter; a later load-more of 20 appends again, giving 40.
                            if (it.isNotEmpty()) {
                                mStateHelper.showContent()
                                if (binding!!.recordRefresh.isRefreshing) {
                                    mAdapter.setList(it)
                                } else {
                                    mAdapter.addData(it)
                                }
                            } else {
                                // An empty refresh clears the rows. The empty view then shows if
                                // nothing is left; otherwise the existing rows stay and load-more
                                // is marked finished.
                                if (binding!!.recordRefresh.isRefreshing) {
                                    mAdapter.setList(it)
                                }
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        } ?: run {
                            // Null data is treated as the end of the list.
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                        // Cleared after each success so the next page is appended instead of
                        // replacing the list.
                        binding!!.recordRefresh.isRefreshing = false
                    }
                    is ComponentError -> {
                        // The shown text is built from the state's message and code.
                        mStateHelper.setErrorDesc(
                            ErrorMessages.getErrorMessage(
                                requireContext(),
                                state.message, state.code
                            )
                        )
                        mStateHelper.showError()
                        mAdapter.loadMoreModule.loadMoreFail()
                        binding!!.recordRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecordListBinding {
        return RecordListBinding.bind(
            inflater.inflate(
                R.layout.subscribe_record_frag,
                container,
                false
            )
        )
    }
}
