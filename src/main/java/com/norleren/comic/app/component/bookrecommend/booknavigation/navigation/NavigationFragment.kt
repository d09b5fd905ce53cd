/*
 * Pages through one navigation entry's books. load(offset) fetches PAGE_SIZE books starting at
 * offset, converts them with toBook on the io scheduler and gives them to the adapter on the main
 * thread. The first load, at offset 0, replaces the data. The adapter's load-more listener calls
 * load with the current row count, so each later page starts where the shown rows end. A short
 * page tells the adapter the list has ended. A failed later page marks load-more as failed, and
 * every failure also shows a mapped error toast.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation.navigation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.data.toBook
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.Book
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The books of one store navigation entry (its "type" argument), a page at a time as the list
 * scrolls to its end. A book opens its detail.
 */
class NavigationFragment : Fragment() {
    private val adapter = BookNavigationAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // The offset is the number of rows already shown. After one full page it is 20, so the
        // next request starts at row 20.
        adapter.setOnLoadMoreListener({ load(adapter.data.size) }, list)
        list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every row is a Book, because only toBook results are ever added.
                BookDetailActivity.start(view.context, (adapter.getItem(position) as Book).id)
            }
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(0)
    }

    private fun load(offset: Int) {
        // Read on every load. A missing argument sends an empty type.
        val type = arguments?.getString("type") ?: ""
        // doOnError runs before the error callback. A failed later page therefore first marks
        // load-more as failed, then shows the toast. A failed first load only shows the toast.
        disposables.add(AppComponent.apiService().getNavigationListByType(type, offset, PAGE_SIZE)
                .map { list -> list.map { it.toBook() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { if (offset > 0) adapter.loadMoreFail() }
                .subscribe({ books ->
                    if (offset == 0) adapter.setNewData(books.toMutableList<Any>()) else adapter.addData(books)
                    // A page shorter than PAGE_SIZE, such as 7 books, ends loading. Exactly 20
                    // keeps it open, so the next request finds whether more exist.
                    if (books.size < PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
