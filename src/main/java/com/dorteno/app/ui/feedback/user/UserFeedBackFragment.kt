/*
 * Shows the user's feedback as a list with pull-to-refresh, load-more, empty and error states. The
 * view model publishes ComponentResource results on feedListSubject, and the subscription in
 * onViewCreated renders them. It uses the swipe layout's isRefreshing flag to tell a reload, which
 * replaces the rows, from a further page, which is appended. Pull-to-refresh, the retry button and
 * a successful return from the submit screen all request with argument 0, while item, child and
 * load-more events go to UserFeedBackItemListener.
 */
package com.dorteno.app.ui.feedback.user

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserFeedBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import app.model.UserFeed as FeedBackItem
import app.result.ComponentError
import app.result.EmptyState
import app.result.SuccessState
import app.state.StatusLayoutController
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dmw.comicworld.app.R
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class UserFeedBackFragment :
    BaseFragment<UserFeedBinding>(),
    ScreenAutoTracker {

    /**
     * Created lazily and scoped to this fragment, so the same view model is returned across view
     * recreation.
     */
    val mViewModel: UserFeedBackViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(30))
            .get(UserFeedBackViewModel::class.java)
    }

    /**
     * Created with the fragment rather than its view, so the loaded rows outlive onDestroyView.
     */
    val adapter: UserFeedBackAdapter =
        UserFeedBackAdapter()

    /**
     * Assigned near the end of onViewCreated. Results are delivered through observeOn(mainThread),
     * which posts them, so none is handled before this is set.
     */
    lateinit var mStateHelper: StatusLayoutController

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            mViewModel.feedListSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cr ->
                    when (cr.state) {
                        SuccessState -> {
                            mStateHelper.showContent()
                            (cr.data as List<FeedBackItem>?)
                                ?.run {
                                    // A pending refresh means this result is a fresh first page
                                    // that replaces everything, while otherwise it is the next
                                    // page appended to the rows already shown.
                                    if (binding.userFeedRefresh.isRefreshing) {
                                        binding.userFeedRefresh.isRefreshing = false
                                        adapter.setList(this)
                                    } else {
                                        adapter.addData(this)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        EmptyState -> {
                            // A refresh that finds nothing clears the old rows.
                            if (binding.userFeedRefresh.isRefreshing) {
                                binding.userFeedRefresh.isRefreshing = false
                                adapter.setList(null)
                            }
                            // If an empty result arrives while rows remain, it marks the end of
                            // paging rather than an empty list.
                            if (adapter.data.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                        is ComponentError -> {
                            // The spinner is cleared here because no success or empty result will
                            // arrive to clear it.
                            binding.userFeedRefresh.isRefreshing = false
                            // The full-screen error appears only when there is nothing to show.
                            // Otherwise the rows stay and the load-more footer shows the failure.
                            if (adapter.data.size == 0) {
                                mStateHelper.showError()
                            }
                            adapter.loadMoreModule.loadMoreFail()
                        }
                        else -> {}
                    }
                })
        )

        binding.toolbar.title = getString(R.string.use_feed_toolbar_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(UserFeedBackClickListener(this, 0))

        binding.userFeedList.layoutManager = LinearLayoutManager(requireContext())
        binding.userFeedList.adapter = adapter
        binding.feedHeaderText.setOnClickListener(UserFeedBackClickListener(this, 1))
        // The spinner is left on deliberately, because the Success and Empty branches read
        // isRefreshing to decide whether to replace the rows and then turn it off.
        binding.userFeedRefresh.refreshes()
            .doOnNext { mViewModel.requestFeedListList(0) }
            .subscribe()

        binding.userFeedRefresh.setScollUpChild(binding.userFeedList)

        // The empty view shows an image and text, and the error view's retry uses listener type 2,
        // which shows loading and reloads.
        mStateHelper = StatusLayoutController(binding.userFeedStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetryDelegate(
                getString(R.string.something_went_wrong),
                UserFeedBackClickListener(this@UserFeedBackFragment, 2)
            )
        }

        // Each of the three hooks gets its own UserFeedBackItemListener instance bound to this
        // fragment.
        adapter.loadMoreModule.setOnLoadMoreListener(UserFeedBackItemListener(this))
        adapter.setOnItemClickListener(UserFeedBackItemListener(this))
        adapter.setOnItemChildClickListener(UserFeedBackItemListener(this))
    }

    override fun onDestroyView() {
        // Clears the spinner before the view goes away, so it is not left set if the view is
        // recreated.
        binding.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.inflate(inflater, container, false)
    }

    override fun getScreenUrl(): String {
        // This name and the $title property below label the screen for the ScreenAutoTracker
        // analytics.
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "feedback_list")
    }

    override fun onPageChanged(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Code 100 is the request code used when UserFeedBackClickListener opens the submit
            // screen.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.requestFeedListList(0)
                    // Setting the flag makes the coming result replace the list instead of
                    // appending to it. The result is delivered through a main-thread post, so the
                    // flag is already set when it is handled.
                    binding.userFeedRefresh.isRefreshing = true
                }
            }
        }
    }

    override fun isBookDetailPage(): Boolean {
        return true
    }
}
