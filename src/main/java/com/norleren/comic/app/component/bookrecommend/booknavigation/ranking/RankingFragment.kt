/*
 * Shows ranking lists behind a row of tabs. onViewCreated registers the tab listener, then
 * requests the ranking types and adds one tab per type, tagged with its type model. Selecting a
 * tab reads that tag and loads the first PAGE_SIZE books of that ranking. Two disposable
 * containers keep the one-time type request apart from the per-tab book loads, so switching tabs
 * cancels only the earlier book load. onDestroyView clears both.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.ranking

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.data.toBook
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.model.RankingTypeModel
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The rankings: a tab for each kind of ranking the server has; the selected one's books in order.
 * A book opens its detail.
 */
class RankingFragment : Fragment() {
    private val adapter = RankingAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one book load, because load clears it before adding.
     */
    private val loads = CompositeDisposable()
    private lateinit var tabs: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabs = TabLayout(context).apply { id = R.id.ranking_tabs }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                BookDetailActivity.start(view.context, (adapter.getItem(position) as Book).id)
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            // Weight 1 with zero height makes the list take the space left under the tabs.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before the types arrive. When TabLayout selects the first tab
        // added, the listener is already there to load its books.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each tab's tag is set to its RankingTypeModel when it is added, so the cast holds
            // for these tabs.
            override fun onTabSelected(tab: TabLayout.Tab) = load((tab.tag as RankingTypeModel).type)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Types are fetched once per view. If this fails, no tabs appear and the list stays empty.
        disposables.add(AppComponent.apiService().getRankingTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ types ->
                    for (type in types) tabs.addTab(tabs.newTab().setText(type.name).setTag(type))
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    private fun load(type: String) {
        // The previous load is disposed first, so a slow reply for an earlier tab cannot overwrite
        // the list of the tab now selected.
        loads.clear()
        // Only the first page, from offset 0. Reselecting the same tab does nothing.
        loads.add(AppComponent.apiService().getRankingListByType(type, 0, PAGE_SIZE)
                .map { list -> list.map { it.toBook() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        // Both containers must be cleared, since a book load may still be running when the view
        // goes.
        loads.clear()
        super.onDestroyView()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
