/*
 * Shows the paged list of unlocked records and drives it from the view model's state stream.
 * onViewCreated wires the adapter, the status layout and one shared listener for refresh,
 * load-more and detail clicks, then subscribes to stateSubject on the main thread. Refresh and
 * retry request offset 0, and load-more requests the current item count. A running swipe spinner
 * marks a result as a first page, so the list is replaced rather than appended. Every emitted
 * state resets the status layout, the adapter's paging state and the spinner as needed.
 */
package com.dorteno.app.ui.subscribe.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.activitycenter.ItemClickDispatcher
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.RecordListBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import io.reactivex.internal.functions.Functions
import model.SubscribeRecord
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.vellerio.dp
import app.state.ItemSpaceDecoration
import app.state.StatusLayoutController

class SubscribeRecordFragment : BaseFragment<RecordListBinding>(), ScreenAutoTracker {
  /**
   * Set in onViewCreated, and the retry click listener reads it, so it must not be used before the
   * view exists.
   */
  lateinit var mStateHelper: StatusLayoutController

  /**
   * Created lazily through ViewModelProvider, so the listener and the state subscription share one
   * instance scoped to this fragment.
   */
  val mViewModel by lazy {
    ViewModelProvider(this, ResetPwdViewModelFactory(2))
      .get(SubscribeRecordViewModel::class.java)
  }

  val mAdapter: SubscribeRecordAdapter by lazy { SubscribeRecordAdapter() }

  override fun getScreenUrl(): String {
    return "unlocked"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().apply {
      put("\$title", "unlocked")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.title = getString(R.string.my_unlocked_title)
    binding.toolbar.setNavigationOnClickListener(SubscribeRecordClickListener(this, 0))
    binding.recordListView.layoutManager = LinearLayoutManager(requireContext())
    val spaceHorizontal = 8f.dp.toInt()
    val spaceVertical = 16f.dp.toInt()
    binding.recordListView.addItemDecoration(
      ItemSpaceDecoration(
        spaceHorizontal,
        spaceVertical
      )
    )
    binding.recordListView.adapter = mAdapter
    binding.recordRefresh.setScollUpChild(binding.recordListView)
    mStateHelper = StatusLayoutController(binding.subPageState).apply {
      bindLifecycle(viewLifecycleOwner)
      showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
      // Retry uses the click listener with action 1, which shows loading, turns on the spinner and
      // reloads from offset 0.
      showErrorWithRetryDelegate(
        getString(R.string.something_went_wrong),
        SubscribeRecordClickListener(this@SubscribeRecordFragment, 1)
      )
    }

    mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

    mAdapter.setOnItemClickListener(ItemClickDispatcher(this, 5))

    mAdapter.setOnItemChildClickListener(SubscribeRecordListener(this))

    mAdapter.loadMoreModule.setOnLoadMoreListener(SubscribeRecordListener(this))

    binding.recordRefresh.setOnRefreshListener(SubscribeRecordListener(this))

    mViewModel
      .stateSubject
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          when (val state = it.state) {
            LoadingState -> {
              // Loading shows the full-screen state only during a refresh, so a load-more keeps
              // the current rows visible.
              if (binding.recordRefresh.isRefreshing) {
                mStateHelper.showLoading()
              }
            }

            SuccessState -> {
              // A missing list ends paging without touching the current items
              @Suppress("UNCHECKED_CAST")
              val list = it.data as List<SubscribeRecord>? ?: run {
                mAdapter.loadMoreModule.loadMoreEnd()
                binding.recordRefresh.setRefreshing(false)
                return@subscribe
              }

              mAdapter.loadMoreModule.loadMoreComplete()
              // An empty page clears the list only after a refresh. If nothing remains, the empty
              // view shows. Otherwise, as when a load-more after 20 rows returns nothing, the rows
              // stay and paging ends.
              if (list.isEmpty()) {
                if (binding.recordRefresh.isRefreshing) mAdapter.setList(list)
                if (mAdapter.data.size == 0) {
                  mStateHelper.showEmpty()
                } else {
                  mStateHelper.showContent()
                  mAdapter.loadMoreModule.loadMoreEnd()
                }
              } else {
                mStateHelper.showContent()
                // The spinner, set by pull-to-refresh or retry, marks a first-page result, so the
                // list is replaced instead of extended.
                if (binding.recordRefresh.isRefreshing) {
                  mAdapter.setList(list)
                } else {
                  mAdapter.addData(list)
                }
              }
              // The spinner is cleared only after it has decided between replacing and appending
              // above.
              binding.recordRefresh.setRefreshing(false)
            }

            is ComponentError -> {
              // Errors show the error view with a formatted message, mark load-more as failed so
              // it can be retried, and stop the spinner.
              mStateHelper.setErrorDesc(
                ErrorMessages.formatErrorMessage(
                  requireContext(), state.message,
                  state.code
                )
              )
              mStateHelper.showError()
              mAdapter.loadMoreModule.loadMoreFail()
              binding.recordRefresh.setRefreshing(false)
            }
            else -> {}
          }
        },
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
      )
      .let(disposables::add)
  }

  /**
   * Inflates without attaching the view; the parent only supplies layout params.
   */
  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecordListBinding {
    return RecordListBinding.bind(inflater.inflate(R.layout.subscribe_record_frag, parent, false))
  }
}
