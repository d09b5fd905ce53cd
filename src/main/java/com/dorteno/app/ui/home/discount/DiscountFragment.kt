/*
 * Shows one discount's book list with pull-to-refresh and paging, taking the discount id from the
 * fragment arguments. Two view-model streams drive the screen: discountListSubject carries
 * first-page loads and loadingSubject carries load-more pages. Results from both streams update a
 * shared StatusLayoutController, the toolbar title, the refresh spinner, the Epoxy controller and
 * the scroll listener's paging flags. onViewCreated must set up the RecyclerView before the
 * listener is created, and it subscribes to both streams once per view.
 */
package com.dorteno.app.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.ViewModelFactory as AppViewModelFactory
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import app.binding.ListWithRefreshBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.util.AppUtils
import group.deny.app.widgets.StatusLayout
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class DiscountFragment : BaseFragment<ListWithRefreshBinding>() {
    /**
     * If the arguments or the key are missing, this is 0. The id goes to ViewModelFactory together
     * with 9.
     */
    private val mID by lazy { arguments?.getInt("discount_id", 0) ?: 0 }

    val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(mID, 9))[DiscountViewModel::class.java]
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    private lateinit var mStateHelper: StatusLayoutController

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    val loadMoreListener by lazy {
        DiscountLoadMoreListener(
            this,
            binding.recyclerView.layoutManager
                ?: LinearLayoutManager(requireContext())
        )
    }

    val controller by lazy {
        DiscountController().apply {
            // The detail screen gets the book id as a string. The other three callback arguments
            // are ignored.
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.start(requireContext(), bookId.toString())
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListWithRefreshBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An item counts as a partial impression once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.recyclerView)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(ActivityCenterItemDecoration(7))
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper = StatusLayoutController(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry asks for the first page again and switches the status layout straight to
            // loading.
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
                mViewModel.requestDiscountList()
                binding.statusLayout.setState(StatusLayout.State.LOADING, false)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            mViewModel.requestDiscountList()
            mStateHelper.showLoading()
        }
        binding.toolbar.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(requireActivity())
        }

        // hide() exposes only the Observable, not the subject. observeOn moves handling to the
        // main thread because every branch touches views.
        val list = mViewModel
            .discountListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    LoadingState -> mStateHelper.showLoading()
                    SuccessState -> {
                        val content = it.data
                        binding.toolbar.title = content?.name
                        binding.refreshLayout.isRefreshing = false
                        // A success with null data only clears the title and stops refreshing, so
                        // the status layout stays as it was.
                        if (content != null) {
                            if (content.books.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                // A first page starts paging again after an earlier end.
                                loadMoreListener.setHasMoreData(true)
                                controller.resetLoadMoreState()
                                controller.setBooks(content.books)
                            }
                        }
                    }
                    is ComponentError -> {
                        binding.refreshLayout.isRefreshing = false
                        val message = ErrorMessages.getMessage(requireContext(), state.message, state.code)
                        // If books are already on screen, a failed reload keeps them and only
                        // shows the message. With no books, the full error state is shown instead.
                        if (controller.hasBooks()) {
                            AppUtils.showMessage(requireContext(), message)
                        } else {
                            mStateHelper.setErrorDesc(message)
                            mStateHelper.showError()
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
        disposables.addAll(list)

        val moreList = mViewModel
            .loadingSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every load-more emission clears the in-flight flag, whether it succeeded or
                // failed, so the next scroll can request again.
                loadMoreListener.setIsLoadMore(false)
                when (val state = it.state) {
                    SuccessState -> {
                        val content = it.data
                        binding.toolbar.title = content?.name
                        binding.refreshLayout.isRefreshing = false
                        if (content != null) {
                            // An empty load-more page marks the end: paging stops and the
                            // controller shows its ended footer.
                            if (content.books.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            } else {
                                controller.addBooks(content.books)
                            }
                        }
                    }
                    is ComponentError -> {
                        binding.refreshLayout.isRefreshing = false
                        val message = ErrorMessages.getMessage(requireContext(), state.message, state.code)
                        AppUtils.showMessage(requireContext(), message)
                        // The footer shows the failure. MoreDiscountListResultPublisher keeps the
                        // page on null data, so the next load-more asks for the same page.
                        controller.showLoadMoreFailed()
                    }
                    else -> {}
                }
            }
            .subscribe()
        disposables.addAll(moreList)
    }
}
