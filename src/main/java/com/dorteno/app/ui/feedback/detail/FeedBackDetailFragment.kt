/*
 * Shows one feedback thread. The view model loads it, and the fragment draws each state that the
 * view model pushes. Pull-to-refresh, the retry view and the reply button either send the fragment
 * back to the view model or open the reply screen. Loaded entries become header, user-reply and
 * reply rows in the adapter. A refresh replaces the list, while any other success is appended to
 * it.
 */
package com.dorteno.app.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.FeedDetailBinding
import dmw.comicworld.app.R
import feedback.Feedback
import app.feedback.Header
import app.feedback.Reply
import app.feedback.UserReply
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.FeedDetail
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {

    /**
     * The view model is created lazily on first use in onViewCreated, after onCreate has read
     * feedId, so the factory gets the real id.
     */
    val mViewModel: FeedBackDetailViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(feedId, 5))[FeedBackDetailViewModel::class.java]
    }
    val adapter = DetailAdapter()
    var feedId = 0

    lateinit var mStateHelper: StatusLayoutController

    override fun getScreenUrl(): String = "feedback_details"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The backslash keeps Kotlin from reading $title as a template, so the key is the literal
        // "$title".
        return JSONObject().put("\$title", screenUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no "feed_id" in them, the id is 0.
        feedId = arguments?.getInt("feed_id") ?: 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FeedDetailBinding {
        return FeedDetailBinding.bind(
            inflater.inflate(
                R.layout.feed_back_detail_frag,
                container,
                false
            )
        )
    }

    override fun onDestroyView() {
        // Stops the refresh spinner as the view goes away, before the base class's own teardown
        // runs.
        binding.feedDetailRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // stateSubject replays its latest state, so a view made after the answer still gets it.
        disposables.add(
            mViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.state) {
                        LoadingState -> {
                            // Nothing to show while the request is running
                        }
                        SuccessState -> {
                            mStateHelper.showContent()
                            // Only SuccessState carries data, and the view model puts the fetched
                            // list there.
                            val items = it.data as List<FeedDetail>?
                            if (items != null) {
                                // A pull-to-refresh replaces the list, otherwise the items are appended
                                if (binding.feedDetailRefresh.isRefreshing) {
                                    binding.feedDetailRefresh.isRefreshing = false
                                    adapter.setList(buildItems(items, true))
                                } else {
                                    // A header is built only when the adapter has no rows yet, so
                                    // appended pages never add a second header.
                                    adapter.addData(buildItems(items, adapter.data.isEmpty()))
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            // This runs even when the success carried no list.
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        EmptyState -> {
                            mStateHelper.showEmpty()
                            binding.feedDetailRefresh.isRefreshing = false
                        }
                        is ComponentError -> {
                            binding.feedDetailRefresh.isRefreshing = false
                            // A failed refresh leaves rows that are already shown on screen, and
                            // the error view appears only when there is nothing to show.
                            if (adapter.data.isEmpty()) {
                                mStateHelper.showError()
                            }
                        }
                        else -> {}
                    }
                }
        )

        binding.toolbar.apply {
            title = getString(R.string.feed_back_detail_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener(
                FeedBackDetailClickListener(
                    this@FeedBackDetailFragment,
                    BACK_CLICK_ACTION
                )
            )
        }

        binding.feedDetailList.layoutManager = LinearLayoutManager(requireContext())
        binding.feedDetailList.adapter = adapter
        // Each pull starts a new request. The answer arrives through stateSubject, where the
        // isRefreshing check makes it replace the list.
        binding.feedDetailRefresh.refreshes()
            .doOnNext {
                mViewModel.requestFeedListList()
            }
            .subscribe()

        binding.feedDetailRefresh.setScollUpChild(binding.feedDetailList)

        // Long button labels get a smaller font so they fit
        if (binding.feedReplySubmit.text.length >= 9) {
            binding.feedReplySubmit.setTextSize(10F)
        } else {
            binding.feedReplySubmit.setTextSize(12F)
        }
        binding.feedReplySubmit.setOnClickListener(
            FeedBackDetailClickListener(
                this,
                REPLY_CLICK_ACTION
            )
        )

        // The controller must exist before any state is drawn or any retry or reload click is
        // handled, because both paths call mStateHelper.
        mStateHelper = StatusLayoutController(binding.feedDetailStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetryDelegate(
                getString(R.string.error_hint_text_common),
                FeedBackDetailClickListener(
                    this@FeedBackDetailFragment,
                    RETRY_CLICK_ACTION
                )
            )
        }

        // Load-more paging is off, so each request returns the whole thread and the list is
        // rebuilt from it.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.setOnItemChildClickListener { adapter, view, position ->
        }
    }

    /**
     * Each FeedDetail adds a feedback row, a reply row, or both, in that order. Entries with
     * neither are skipped. For example, [(A, R1), (B, none)] with the header enabled gives
     * [Header(A), Reply(R1), UserReply(B)], and with it disabled gives [UserReply(A), Reply(R1),
     * UserReply(B)].
     */
    private fun buildItems(list: List<FeedDetail>, isHeaderEnable: Boolean): ArrayList<Feedback> {
        return arrayListOf<Feedback>().apply {
            list.forEach {
                it.feedback?.let { feed ->
                    // Only the very first feedback entry becomes the header
                    if (isEmpty() && isHeaderEnable) {
                        add(Header(feed))
                    } else {
                        add(UserReply(feed))
                    }
                }
                it.reply?.let {
                    add(Reply(it))
                }
            }
        }
    }

    fun List<String>.toStringArray(): Array<String> = Array(size) { this[it] }

    companion object {
        /**
         * These codes choose the branch in FeedBackDetailClickListener. Any value other than 0 or
         * 1 triggers a reload.
         */
        const val BACK_CLICK_ACTION = 0
        const val REPLY_CLICK_ACTION = 1
        const val RETRY_CLICK_ACTION = 2
    }
}
