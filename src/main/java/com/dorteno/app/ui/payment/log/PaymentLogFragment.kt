/*
 * Shows the recharge history as a paged list with pull-to-refresh, load-more and empty or error
 * states. The fragment connects the view model's result stream to the adapter and the status
 * layout. The listeners only start requests, and every screen change happens in the observer
 * below. The swipe indicator's isRefreshing flag acts as shared state: while it is set, a result
 * replaces the rows, and while it is clear, the result is treated as a next page and appended.
 */
package com.dorteno.app.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.PaymentListBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController
import statusbar.StatusBarHelper

class PaymentLogFragment : BaseFragment<PaymentListBinding>(), ScreenAutoTracker {

    lateinit var mStateHelper: StatusLayoutController

    val _mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(14)).get(PaymentLogViewModel::class.java)
    }
    val mAdapter by lazy { PaymentOrderAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentListBinding {
        return PaymentListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarHelper.setupStatusBar(requireActivity().window)
        binding.toolbar.title = getString(R.string.account_center_recharge_log_group)

        binding.paymentList.setHasFixedSize(true)
        binding.paymentList.layoutManager = LinearLayoutManager(requireContext())
        binding.paymentList.adapter = mAdapter
        // Because the flag starts cleared, the view model's initial first-page load is appended to
        // the empty adapter rather than treated as a refresh.
        binding.paymentRefresh.isRefreshing = false

        mStateHelper = StatusLayoutController(
            binding.paymentPageState,
        ).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing),
            )
            // The retry listener uses action 1, so a tap reloads from offset 0.
            showErrorWithRetryDelegate(getString(R.string.something_went_wrong),
                PaymentLogClickListener(this@PaymentLogFragment, 1))
        }

        binding.toolbar.setNavigationOnClickListener( PaymentLogClickListener(this@PaymentLogFragment, 0))
        mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener(PaymentLogRefreshListener(this@PaymentLogFragment))
        binding.paymentRefresh.setScollUpChild(binding.paymentList)
        binding.paymentRefresh.setOnRefreshListener(PaymentLogRefreshListener(this@PaymentLogFragment))
        // The view model's subject replays its latest state, so the result of the load started in
        // its init still reaches this observer if it arrived before the view existed.
        val payLog = _mViewModel.getResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
            when (val state = result.state) {
                LoadingState -> {
                    // Only a refresh covers the screen with the loading view; a load-more request
                    // keeps the rows visible under the adapter's footer.
                    if (binding.paymentRefresh.isRefreshing) {
                        mStateHelper.showLoading()
                    }
                }

                SuccessState -> {
                    val payments = result.data
                    if (payments != null) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        // An empty page on refresh clears the rows and shows the empty state. An
                        // empty page after load-more keeps the rows and ends paging: for example,
                        // with 30 rows loaded, an empty page at offset 30 stops further loading.
                        if (payments.isEmpty()) {
                            if (binding.paymentRefresh.isRefreshing) mAdapter.setList(payments)
                            if (mAdapter.data.size == 0) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            mStateHelper.showContent()

                            if (binding.paymentRefresh.isRefreshing) {
                                mAdapter.setList(payments)
                            } else {
                                mAdapter.addData(payments)
                            }
                        }
                    } else {
                        // A null list also ends paging.
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                    // Clearing the flag here makes the next success append unless a refresh or
                    // retry sets it again.
                    binding.paymentRefresh.isRefreshing = false
                }

                is ComponentError -> {
                    // Both the status layout and the load-more footer switch to failure, and the
                    // indicator is stopped so a later result is not taken for a refresh.
                    mStateHelper.setErrorDesc(
                        ErrorMessages.getErrorMessage(requireContext(), state.desc, state.code)
                    )
                    mStateHelper.showError()
                    mAdapter.loadMoreModule.loadMoreFail()
                    binding.paymentRefresh.isRefreshing = false
                }
                else -> {}
            }
        }.subscribe()
        disposables.add(payLog)
    }

    /**
     * Screen name and title property reported to the analytics SDK for this screen.
     */
    public override fun getScreenUrl(): String {
        return "recharge_history"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "recharge_history")
        }
    }
}
