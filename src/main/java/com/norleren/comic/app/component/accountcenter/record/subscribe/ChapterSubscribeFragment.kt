/*
 * Shows the chapters of one book the user paid for, grouped by month. The book comes from the
 * bookId argument. onViewCreated requests the first PAGE_SIZE costs. A map step on the io
 * scheduler builds RecordSection rows: a header when a month key first appears, then one
 * CostDetail row per cost. The rows replace the adapter's data on the main thread, and errors show
 * a mapped message. Requests are cleared with the view.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norleren.comic.app.component.accountcenter.record.RecordSection
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.CostDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The chapters of the book bookId the user bought, with what each cost, under a header for each
 * month.
 */
class ChapterSubscribeFragment : Fragment() {
    private val adapter = ChapterSubscribeAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no bookId, an empty string is sent, and the server's reply decides
        // what appears.
        val bookId = arguments?.getString("bookId") ?: ""
        // Only the first page is requested, from offset "0"; there is no load-more here.
        disposables.add(AppComponent.apiService().getSubscribeCostDetail(bookId, "0", PAGE_SIZE)
                .map { costs ->
                    val sections = mutableListOf<RecordSection>()
                    for (cost in costs) {
                        // The month key is the first seven characters of time. A shorter time
                        // string is used whole.
                        val month = cost.time.take(7)
                        // A header is added only when none with this key exists yet, so a month
                        // has at most one header. Each check scans all rows built so far.
                        if (sections.none { it.isHeader && it.header == month }) sections.add(RecordSection(true, month))
                        // Coin and premium are passed to CostDetail as the cost carries them, with
                        // no parsing here.
                        sections.add(RecordSection(CostDetail(cost.time, cost.coin, cost.premium, cost.chapterTitle)))
                    }
                    sections
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { ToastUtils.error(context, ExceptionMapper.map(it).desc) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
