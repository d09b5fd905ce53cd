/*
 * Shows the genre screen: a horizontal strip of genre groups above a two-column grid of genres,
 * each fed by its own Epoxy controller. Results flow from the view model's genreSubject into one
 * main-thread observer, which stops the refresh spinner and switches the status layout between
 * loading, empty, content and error, handing data to both controllers on success. Tapping a strip
 * item selects it and scrolls the grid, through scrollToGroup, to the position topMap holds for
 * it. Tapping a grid genre opens GenreMoreActivity and logs analytics. Pull-to-refresh and the
 * error retry both call requestGenreList.
 */
package com.dorteno.app.ui.genre

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListScrollListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.genre.more.GenreMoreActivity
import com.dorteno.app.ui.search.SearchActivity
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import util.FunctionInvoker
import app.binding.GenrePageBinding
import dmw.comicworld.app.R
import errors.errorMsg
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import app.result.ComponentError
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController

class GenreFragment : BaseFragment<GenrePageBinding>(), ScreenAutoTracker {

    /**
     * Built on first use with ViewModelProvider(this), so it is scoped to this fragment rather
     * than its activity.
     */
    private val viewModel: GenreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(8))[GenreViewModel::class.java]
    }

    /**
     * Grid controller; its click listener opens the genre's more page and records the click under
     * three event calls.
     */
    val controller: GenreController by lazy {
        GenreController().apply {
            setOnGenreItemClickedListener { genre ->
                val context = requireContext()
                val intent = Intent(context, GenreMoreActivity::class.java)
                // The genre name becomes the page title and its id is passed as a string under
                // "group_id", the same string later sent as genres_id.
                intent.putExtra("title", genre.name)
                intent.putExtra("group_id", genre.id.toString())
                context.startActivity(intent)
                i_2.a.logEventSafely("genres_click")
                i_2.b.analytics.logEvent("genres_click", null)
                val properties = JSONObject()
                properties.put("genres_id", genre.id.toString())
                SensorsAnalytics.saInstance.track("view_genres", properties)
            }
        }
    }

    /**
     * Top strip controller: a tap highlights that index, sets topSelectionEnabled to false and
     * scrolls the grid to controller.topMap's position for the index, or to 0 when the map has no
     * entry.
     */
    val topController: GenreTopController by lazy {
        GenreTopController().apply {
            setOnGenreItemClickedListener {
                setSelect(it)
                topSelectionEnabled = false
                scrollToGroup(binding.genrePageList, controller.topMap[it] ?: 0)
            }
        }
    }

    lateinit var mStateHelper: StatusLayoutController

    var topSelectionEnabled = true    // 是否响应 top 选中回调

    // 目标位置超出可见范围时记录的滚动目标
    var scrollTargetPosition = 0

    /**
     * Set together with scrollTargetPosition, and only when scrollToGroup's target lies past the
     * last visible child.
     */
    var needScroll = false

    override fun getScreenUrl(): String = "genres"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = FunctionInvoker.jsonObjectOf("\$title", "genres")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GenrePageBinding.inflate(inflater, container, false)

    /**
     * Chooses how to scroll by comparing the target with the layout positions of the first and
     * last attached children. Example: children show positions 3 to 8; target 2 uses
     * smoothScrollToPosition, target 5 gives index 2 and scrolls by that child's top so it reaches
     * the top edge, and target 12 scrolls toward it and is recorded.
     */
    private fun scrollToGroup(view: EpoxyRecyclerView, position: Int) {
        val firstPosition = view.getChildLayoutPosition(view.getChildAt(0))
        val lastPosition = view.getChildLayoutPosition(view.getChildAt(view.childCount - 1))
        if (position <= firstPosition) {
            view.smoothScrollToPosition(position)
        } else if (position <= lastPosition) {
            // 目标已在可见范围内，直接滚到其顶部
            val index = position - firstPosition
            // Keeps getChildAt in range, since out of range it returns null and reading top would
            // throw.
            if (index >= 0 && index < view.childCount) {
                view.smoothScrollBy(0, view.getChildAt(index).top)
            }
        } else {
            // 目标在可见范围之后，先滚过去并记下目标位置
            view.smoothScrollToPosition(position)
            scrollTargetPosition = position
            needScroll = true
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val genreBinding = binding

        // 顶部分类的水平 RecyclerView
        run {
            genreBinding.topList.apply {
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = topController.adapter
            }
        }

        run {
            genreBinding.genrePageList.apply {
                // Two spans; controller.spanSizeLookup lets each Epoxy model decide how many of
                // the two it fills.
                layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = controller.spanSizeLookup
                }
                adapter = controller.adapter
                addItemDecoration(ActivityCenterItemDecoration(4))
                addOnScrollListener(ListScrollListener(this@GenreFragment, 1))
            }
        }

        // 加载/空/错误状态图
        run {
            mStateHelper = StatusLayoutController(genreBinding.stateLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(
                    R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
                )
                // The retry from the error view re-runs the same request as pull-to-refresh.
                showErrorWithRetryDelegate(getString(R.string.something_went_wrong)) {
                    viewModel.requestGenreList()
                }
            }
        }

        // SwipeRefresh 下拉发请求
        run {
            // Each pull gesture sends a new request; the spinner is turned off by the result
            // observer below.
            genreBinding.genrePageRefresh.refreshes().doOnNext { viewModel.requestGenreList() }
                .subscribe()
        }

        // 顶部“搜索”按钮点击
        run {
            // Kept in disposables alongside the result subscription.
            disposables.add(genreBinding.imgMainSearch.clicks().subscribe {
                    val context = requireContext()
                    context.startActivity(Intent(context, SearchActivity::class.java))
                })
        }

        run {
            // hide() exposes the subject only as an Observable, and results are handled on the
            // main thread because they update views.
            disposables.add(viewModel.genreSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { result ->
                val data = result.data
                // Reset on every emission, loading included, so a pull does not leave the spinner
                // running once any result arrives.
                binding.genrePageRefresh.isRefreshing = false
                when (val state = result.state) {
                    LoadingState -> {
                        mStateHelper.showLoading()
                    }

                    SuccessState -> {
                        // A success carrying no data is treated as empty.
                        if (data == null) {
                            mStateHelper.showEmpty()
                        } else {
                            // The strip receives only the groups and the grid the whole list; both
                            // are set before the content is shown.
                            topController.setData(data.groups)
                            controller.setData(data)
                            mStateHelper.showContent()
                        }
                    }

                    is ComponentError -> {
                        mStateHelper.apply {
                            // The message shown is built by errorMsg from the error's message and
                            // code.
                            setErrorDesc(errorMsg(requireContext(), state.message, state.code))
                            showError()
                        }
                    }
                    else -> Unit
                }
            }.subscribe())
        }
    }
}
