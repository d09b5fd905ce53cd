/*
 * Shows one page of the user's reward records grouped by month. onViewCreated requests the first
 * page. A map step, run on the io scheduler, turns the records into RecordSection rows: a header
 * when a month key is first seen, then one row per record. The finished list replaces the
 * adapter's data on the main thread, and errors show a mapped message. The layout_empty_record
 * view appears when no rows arrive.
 */
package com.norleren.comic.app.component.accountcenter.record.reward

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
import com.norleren.comic.domain.model.Reward
import dmw.comicworld.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user's rewards to books, newest first, under a header for each month.
 */
class RewardFragment : Fragment() {
    private val adapter = RewardAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // Inflated against the list without attaching it; the adapter shows it whenever its data
        // is empty.
        adapter.setEmptyView(inflater.inflate(R.layout.layout_empty_record, list, false))
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first page is requested, from offset "0" with PAGE_SIZE rows. This screen has
        // no load-more.
        disposables.add(AppComponent.apiService().getRewardList("0", PAGE_SIZE)
                .map { logs ->
                    val sections = mutableListOf<RecordSection>()
                    for (log in logs) {
                        // The month key is the first seven characters of costTime. A string
                        // shorter than seven characters becomes the whole key.
                        val month = log.costTime.take(7)
                        // A header is added only when no header with the same key exists yet, so
                        // each month gets at most one header. The check scans every row built so
                        // far.
                        if (sections.none { it.isHeader && it.header == month }) sections.add(RecordSection(true, month))
                        // Coin and premium arrive as strings. Any value that does not parse as an
                        // Int, such as an empty string or 1.5, counts as 0.
                        sections.add(RecordSection(Reward(log.costTime, log.costCoin.toIntOrNull() ?: 0,
                                log.costPremium.toIntOrNull() ?: 0, log.bookName)))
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
