/*
 * Shows a paged, pull-to-refresh premium list driven by ComponentResource states that arrive
 * through the view model's subject. onViewCreated subscribes to that stream on the main thread,
 * then wires the toolbar, refresh layout, adapter paging and status layout. The separate listener
 * classes call back into the public viewModel, adapter and stateHelper to request pages or retry.
 * onResume reloads from offset zero on every return, and onDestroyView drops the subscription and
 * the binding.
 */
package com.dorteno.app.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PremiumListBinding
import errors.ErrorMessages
import app.model.PremiumItem
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState3
import app.result.SuccessState
import app.state.StatusLayoutController
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.payment.premium.adapter.PremiumListAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the !! uses below rely on
     * the view still existing.
     */
    private var binding: PremiumListBinding? = null
    /**
     * Public so PremiumListListener can read the row count for paging and the tapped item.
     */
    val adapter = PremiumListAdapter()
    val viewModel by viewModels<PremiumViewModel> { ViewModelFactory(15) }
    private val disposables = CompositeDisposable()
    /**
     * Assigned at the end of onViewCreated; PremiumToolbarClickListener also uses it for the retry
     * action.
     */
    lateinit var stateHelper: StatusLayoutController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PremiumListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false)
        ).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Inside apply, disposables resolves to the view model's own member, so this clears
            // the view model's pending work before requesting the first page.
            disposables.clear()
            requestPremiumList(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is kept in the fragment's disposables so onDestroyView can cancel it
        // together with the view.
        viewModel.subject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (val state = it.state) {
                    LoadingState3 -> {
                        stateHelper.showLoading()
                    }
                    EmptyState -> {
                        // An empty page after earlier rows (for example a load-more past the last
                        // item) keeps the list visible; only a list with no rows shows the empty
                        // view.
                        if (adapter.data.isEmpty()) {
                            stateHelper.showEmpty()
                        } else {
                            stateHelper.showContent()
                        }
                        binding!!.premiumListRefresh.isRefreshing = false
                        adapter.loadMoreModule.loadMoreComplete()
                        // Load-more stays off until a later non-paging SuccessState turns it back
                        // on.
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    SuccessState -> {
                        val data = it.data as List<PremiumItem>?
                        if (data != null) {
                            // While load-more is running the page is appended; otherwise a first
                            // load or refresh replaces all rows and re-enables load-more in case
                            // an EmptyState disabled it.
                            if (adapter.loadMoreModule.isLoading) {
                                adapter.addData(data)
                            } else {
                                adapter.setList(data)
                                adapter.loadMoreModule.isEnableLoadMore = true
                            }
                        }
                        binding!!.premiumListRefresh.isRefreshing = false
                        adapter.loadMoreModule.loadMoreComplete()
                        stateHelper.showContent()
                    }
                    is ComponentError -> {
                        val message = ErrorMessages.getErrorMessage(requireContext(), state.message, state.code)
                        // With no rows the full-screen error with retry is shown; with rows only a
                        // toast appears, so the loaded list stays on screen.
                        if (adapter.data.size == 0) {
                            stateHelper.setErrorDesc(message)
                            stateHelper.showError()
                        } else {
                            AppUtils.showToast(context, message)
                        }
                        // Marks the page as failed so the load-more footer can be used to try
                        // again.
                        adapter.loadMoreModule.loadMoreFail()
                        binding!!.premiumListRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
            .also { disposables.add(it) }
        binding!!.toolbar.apply {
            title = getString(R.string.premium_list_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener(
                PremiumToolbarClickListener(this@PremiumListFragment, 0x0)
            )
        }
        // Starts from an empty list so the adapter.data size checks in the state handler work
        // before the first result.
        adapter.setList(mutableListOf())
        binding!!.apply {
            premiumListRefresh.setScollUpChild(premiumListView)
            // Refresh, load-more and item-child clicks each get their own PremiumListListener
            // instance, all pointing back to this fragment.
            premiumListRefresh.setOnRefreshListener(
                PremiumListListener(this@PremiumListFragment)
            )
            premiumListView.adapter = adapter
            premiumListView.layoutManager = LinearLayoutManager(requireContext())
            premiumListView.addItemDecoration(ActivityCenterItemDecoration(16))
            adapter.apply {
                // Keeps load-more from firing when the rows do not fill the screen.
                loadMoreModule.checkDisableLoadMoreIfNotFullPage()
                loadMoreModule.setOnLoadMoreListener(
                    PremiumListListener(this@PremiumListFragment)
                )
                setOnItemChildClickListener(PremiumListListener(this@PremiumListFragment))
            }
        }
        // The status layout is set up with its empty image and text and with an error text whose
        // retry click reloads through action 0x1.
        stateHelper = StatusLayoutController(binding!!.premiumListStatus).apply {
            // Tying it to the view lifecycle rather than the fragment keeps it from outliving the
            // destroyed view.
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                PremiumToolbarClickListener(this@PremiumListFragment, 0x1)
            )
        }
    }

    /**
     * The same fixed name is reported as both the screen URL and the $title property for screen
     * tracking.
     */
    override fun getScreenUrl(): String = "vouchers_history"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "vouchers_history")
}
