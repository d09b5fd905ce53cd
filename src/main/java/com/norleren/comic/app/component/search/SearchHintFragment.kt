/*
 * Shows the hint page of the search screen: saved search history, hot keywords and a three-column
 * grid of recommended books. In onStart it subscribes the repository's three sources into the view
 * model's history, hot and recommend streams, and subscribes the UI to those streams on the main
 * thread; onStop disposes both sets. Tapping a history row or hot keyword writes it into
 * SearchActivity's box, which starts a search, and a recommended book opens its detail page. The
 * inflated view is kept across onCreateView calls and detached from its old parent in
 * onDestroyView.
 */
package com.norleren.comic.app.component.search

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.search.widget.KeywordView
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.presentation.viewmodel.search.HintViewModel
import com.norleren.comic.presentation.viewmodel.search.SearchModuleFactory
import dmw.comicworld.app.R
import elritix.io.component.util.DensityUtils.dpToPx
import elritix.io.component.widget.FlowLayout

class SearchHintFragment : Fragment() {
    @BindView(R.id.search_hint_history)
    lateinit var mHistoryArea: View
    @BindView(R.id.search_history_container)
    lateinit var mHistoryContainer: LinearLayoutCompat
    @BindView(R.id.search_history_clear)
    lateinit var mHistoryClear: View
    @BindView(R.id.search_hint_hot_container)
    lateinit var mHotContainer: FlowLayout
    @BindView(R.id.search_hint_recommend_list)
    lateinit var mRecommendList: RecyclerView
    /**
     * Inflated once and reused, so the bindings and listeners set in onCreateView survive view
     * recreation.
     */
    private var rootView: View? = null

    private lateinit var recommendAdapter: SearchRecommendAdapter
    private lateinit var hintViewModel: HintViewModel

    /**
     * Holds only the UI subscriptions; the source subscriptions live in hintViewModel.disposables.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * The position same as view in [mHotContainer]
     */
    private val historyKeywords: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        hintViewModel = SearchModuleFactory.createHintViewModel(AppComponent.searchRepository())
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_hint_frag, container, false)
            ButterKnife.bind(this, rootView!!)

            mRecommendList.setLayoutManager(GridLayoutManager(context, 3))
            recommendAdapter = SearchRecommendAdapter()
            mRecommendList.setAdapter(recommendAdapter)
            mRecommendList.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The adapter's item id is used as the book id.
                    BookDetailActivity.start(requireContext(), adapter.getItemId(position).toInt())
                }
            })
            mHotContainer.setItemClickListener { parent, view, position -> onHotItemClick(parent, view, position) }
            mHistoryClear.setOnClickListener { view -> onClearHistoryClick(view) }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view can have only one parent, so the cached root is detached before it is returned
        // again; removeAllViews clears every child of that parent, not just the root.
        val parent = rootView?.parent
        parent?.let {
            (parent as ViewGroup).removeAllViews()
        }
    }

    override fun onStart() {
        super.onStart()
        // feed the keyword sources into the view model
        val viewModel = hintViewModel
        // Clearing first keeps a repeated onStart from stacking a second set of source
        // subscriptions.
        viewModel.disposables.clear()
        val historySource = viewModel.searchUseCase.repository.historyKeywords()
                .doOnError(Consumer<Throwable> { it.printStackTrace() })
                .subscribe(Consumer { viewModel.history.onNext(it) })
        // Errors are printed and then absorbed by the empty error consumer, so a failing source
        // ends without an error reaching the subscriber.
        val hotSource = viewModel.searchUseCase.repository.hotKeywords()
                .doOnError(Consumer<Throwable> { it.printStackTrace() })
                .subscribe(Consumer { viewModel.hot.onNext(it) }, Consumer {})
        val recommendSource = viewModel.searchUseCase.repository.recommendBooks()
                .doOnError(Consumer<Throwable> { it.printStackTrace() })
                .subscribe(Consumer { viewModel.recommend.onNext(it) }, Consumer {})
        viewModel.disposables.add(historySource)
        viewModel.disposables.add(hotSource)
        viewModel.disposables.add(recommendSource)

        // hide() keeps the UI from casting the stream back to its source type, and observeOn moves
        // rendering onto the main thread whatever thread the sources emit on.
        val historyDisposable = hintViewModel.history.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showHistory(it) })

        val hotDisposable = hintViewModel.hot.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showHotKeywords(it) })

        val recommendDisposable = hintViewModel.recommend.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showRecommend(it) })

        disposables.add(historyDisposable)
        disposables.add(hotDisposable)
        disposables.add(recommendDisposable)
    }

    override fun onStop() {
        super.onStop()
        // A later onStart rebuilds both sets of subscriptions.
        disposables.clear()
        hintViewModel.disposables.clear()
    }

    private fun onClearHistoryClick(view: View) {
        // The view is not touched here; the list changes only through showHistory.
        hintViewModel.searchUseCase.repository.clearKeywords()
    }

    private fun onHistoryItemClick(keyword: String, view: View) {
        val activity = activity as SearchActivity?
        activity?.setKeyword(keyword)
    }

    private fun onHotItemClick(parent: View, view: View, position: Int) {
        // position indexes historyKeywords, which showHotKeywords fills with the hot keywords in
        // the same order as the views, e.g. the third view maps to hotKeyword[2].
        val keyword = historyKeywords[position]
        val activity = activity as SearchActivity?
        activity?.setKeyword(keyword)
    }

    private fun onHistoryDeleteClick(keyword: String, view: View) {
        hintViewModel.searchUseCase.repository.deleteKeyword(keyword)
    }

    private fun showHistory(keywords: List<String>?) {
        // Removing all views also detaches mHistoryClear, which is why it is appended again after
        // the rows.
        mHistoryContainer.removeAllViews()

        // Null or empty hides the whole history section rather than showing only the clear button.
        if (keywords == null || keywords.isEmpty()) {
            mHistoryArea.visibility = View.GONE
            return
        }

        mHistoryArea.visibility = View.VISIBLE

        val height = dpToPx(36)
        // Each row is a 36 dp, full-width KeywordView whose click and delete listeners capture its
        // own keyword.
        for (keyword in keywords) {
            val keywordView = KeywordView(requireContext())
            keywordView.setKeyword(keyword)
            keywordView.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            keywordView.setOnClickListener { view -> onHistoryItemClick(keyword, view) }
            keywordView.setOnDeleteClickListener { view -> onHistoryDeleteClick(keyword, view) }

            mHistoryContainer.addView(keywordView, -1)
        }
        // add the clear button to the last
        mHistoryContainer.addView(mHistoryClear)
    }

    private fun showRecommend(list: List<*>?) {
        recommendAdapter.setNewData(list)
    }

    private fun showHotKeywords(hotKeyword: List<String>) {
        // Copies the list first so onHotItemClick can map a tapped position back to its text.
        historyKeywords.clear()
        historyKeywords.addAll(hotKeyword)

        mHotContainer.removeAllViews()

        val size = dpToPx(12)
        for (i in hotKeyword.indices) {
            val tv = TextView(requireContext())
            if (i < 2) { // the first and second with hot icon
                val hot = ContextCompat.getDrawable(requireContext(), R.drawable.ic_hot)
                hot?.setBounds(0, 0, size, size)
                tv.setCompoundDrawablesWithIntrinsicBounds(hot, null, null, null)
                // Padding is a third of the icon size with integer division, e.g. 36 gives 12.
                tv.compoundDrawablePadding = size / 3
                tv.setTextColor(Color.RED)
            }
            tv.layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.text = hotKeyword[i]
            mHotContainer.addView(tv)
        }
    }

    companion object {

        /**
         * SearchActivity looks up the hint fragment by this tag to reuse it.
         */
        const val TAG = "com.norleren.comic.app.component.search.SearchHintFragment"

        @JvmStatic
        fun newInstance(): Fragment = SearchHintFragment()
    }
}
