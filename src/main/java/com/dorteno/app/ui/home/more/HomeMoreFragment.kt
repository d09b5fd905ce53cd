/*
 * Shows the books of one recommendation group, picked by the "tj_id" argument, and keeps a status
 * layout in step with the loading state. HomeMoreViewModel is built from that id and emits
 * loading, success and error states through its subject. The fragment handles them on the main
 * thread: it shows loading, builds one Epoxy row per book plus an end marker, or shows the error
 * text. Row clicks open the book and report the click. Visibility changes start or cancel a show
 * timer in the analytics view model. mID must be set in onAttach before mViewModel is first read
 * in onViewCreated.
 */
package com.dorteno.app.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.exclusive.ExclusiveViewModelFactory
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel
import com.dorteno.app.ui.home.tag.TagBookListActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.HomeMoreBinding
import dmw.comicworld.app.R
import errors.errorMessage
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.injection.AppComponents
import app.model.StoreRecommend
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.StatusLayoutController

class HomeMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {

  /**
   * Set only in onAttach, to "" when the key is absent; with no arguments at all it stays
   * uninitialized, and the first read of mViewModel would throw.
   */
  private lateinit var mID: String

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      mID = it.getString("tj_id", "")
    }
  }

  /**
   * Lazy, so it is first built in onViewCreated, after onAttach has set mID.
   */
  val mViewModel by lazy {
    ViewModelProvider(this, ExclusiveViewModelFactory(mID, 3))[HomeMoreViewModel::class.java]
  }
  private val saViewModel by lazy {
    ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
  }
  private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
  override fun onDestroyView() {
    // Pairs with the attach in onViewCreated, so each recreated view gets the tracker attached
    // once and detached once.
    epoxyVisibilityTracker.detach(binding.homeMoreList)
    super.onDestroyView()
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HomeMoreBinding =
    HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, parent, false))

  private lateinit var mStateHelper: StatusLayoutController

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A row counts as partly seen once 75 percent of it is on screen, which is what drives
    // visibleChangeListener.
    epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
    epoxyVisibilityTracker.attach(binding.homeMoreList)
    binding.homeMoreList.apply {
      // With no item animator, rebuilding the models swaps rows without animating the change.
      itemAnimator = null
      layoutManager = LinearLayoutManager(requireContext())
      addItemDecoration(ActivityCenterItemDecoration(8))
    }
    // Bound to the view's lifecycle rather than the fragment's, because the controller wraps views
    // that die with the view.
    mStateHelper = StatusLayoutController(binding.statusLayout).apply {
      bindLifecycle(viewLifecycleOwner)
      showEmptyWithImage(
        R.drawable.img_list_empty_state,
        getString(R.string.there_is_nothing)
      )
      showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
      }
    }

    binding.refreshLayout.setOnRefreshListener {
    }

    binding.toolbar.setNavigationOnClickListener {
    }
    // Render every state the view model emits; the subscription lives as long as the view's disposables
    val list = mViewModel.subject.hide()
      .observeOn(AndroidSchedulers.mainThread()).doOnNext { componentResource ->
        when (componentResource.state) {
          LoadingState -> mStateHelper.showLoading()
          SuccessState -> {
            // A null payload is handled the same way as an empty book list.
            val storeRecommend = componentResource.data as StoreRecommend?
            binding.toolbar.title = storeRecommend?.title
            binding.refreshLayout.isRefreshing = false
            if (storeRecommend == null || storeRecommend.books.isEmpty()) {
              mStateHelper.showEmpty()
              return@doOnNext
            }
            // Each success rebuilds the whole list from the new book list.
            binding.homeMoreList.withModels {
              storeRecommend.books.forEachIndexed { index, book ->
                add(
                  BookMoreListItemModel()
                    .id("bookMoreListItem ${book.id}")
                    .book(book)
                    .sensorData(
                      ItemSensorData(
                        book.id.toString(),
                        index,
                        index,
                        recommendId = mID,
                        traceId = book.traceId
                      )
                    )
                    .listener { book, sensorData ->
                      BookDetailActivity.startBookDetail(requireContext(), book.id.toString())
                      // A missing recommend id is reported as "".
                      // The user goes with every event (the SDK's login id).
                      SensorsAnalytics.trackItemClick(
                        sensorData.indexInGroup,
                        sensorData.indexInPage,
                        sensorData.recommendId ?: "",
                        getScreenUrl(),
                        null,
                        book.id.toString(),
                        null,
                        null,
                        sensorData.traceId
                      )
                    }
                    .itemClickListener {
                      TagBookListActivity.start(requireContext(), it!!)
                    }
                    .visibleChangeListener { visible, _, sensorData ->
                      saViewModel.startOrCancelBookShowTimer(visible!!, "home", sensorData!!)
                    }
                )
              }
              // The footer comes after the books, so five books make six models.
              add(LoadMoreEndedModel().id("loadMoreEnded"))
            }
            // Content is shown only after the models have been set.
            mStateHelper.showContent()
          }
          is ComponentError -> {
            binding.refreshLayout.isRefreshing = false
            // The description is built from the state's message and code before the error view is
            // shown.
            mStateHelper.setErrorDesc(
              requireContext().errorMessage(componentResource.state.message, componentResource.state.code)
            )
            mStateHelper.showError()
          }
          else -> {}
        }
      }.subscribe()
    disposables.addAll(list)
  }

  /**
   * Matches the "$title" property sent in getTrackProperties.
   */
  override fun getScreenUrl(): String = "recommend_more"

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "recommend_more")
}
