/*
 * Builds the store tab in code as a vertical stack: a search row, a banner, a row of navigation
 * entries, and the boutique list filling the rest of the height. refresh runs once the view exists
 * and again whenever it is called through Refreshable. It starts three independent requests on the
 * io scheduler: banners, navigation entries and the first boutique page. Each result is applied on
 * the main thread, and banner and navigation failures are only printed. The page field holds the
 * last boutique page shown, and the load-more listener asks for the page after it. All requests
 * share one CompositeDisposable that onDestroyView clears.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.MainActivity
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookrecommend.boutique.BoutiqueAdapter
import com.norleren.comic.app.component.bookrecommend.booknavigation.BookNavigationActivity
import com.norleren.comic.app.component.lottery.LotteryActivity
import com.norleren.comic.app.component.search.SearchActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.domain.model.BoutiqueBook
import com.norleren.comic.remote.model.BannerModel
import com.norleren.comic.remote.model.NavigationModel
import dmw.comicworld.app.R
import dmw.comicworld.app.component.bookstore.widget.BannerView
import elritix.io.component.util.DensityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The store tab: the search entry, the banners (a banner opens its comic), the store's navigation
 * entries with the rankings and the daily sign-in, and the boutique list, a page more each time it
 * is scrolled to its end (a comic opens its detail).
 */
class StoreFragment : Fragment(), MainActivity.Refreshable {

    private val adapter = BoutiqueAdapter()
    private val disposables = CompositeDisposable()
    private lateinit var banner: BannerView
    private lateinit var navigation: LinearLayout
    /**
     * The last boutique page shown. It changes only when a page arrives, so after a failed request
     * load-more asks for the same page again.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val search = TextView(context).apply {
            id = R.id.store_search
            setText(R.string.store_search_hint)
            setOnClickListener { SearchActivity.start(context) }
        }
        // The root of store_banner must be a BannerView, or this cast throws ClassCastException.
        banner = inflater.inflate(R.layout.store_banner, container, false) as BannerView
        // The clicked value is a banner's id, the Int given by Banner.getId.
        banner.setOnItemClickListener { BookDetailActivity.start(context, it as Int) }
        navigation = LinearLayout(context).apply { id = R.id.store_navigation }
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // Asks for the page after the last one shown: page 3 once page 2 has arrived.
        adapter.setOnLoadMoreListener({ loadBoutique(page + 1) }, list)
        list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                // Only boutique book rows open a detail. book is set on every entity that
                // loadBoutique builds, which the !! relies on.
                if (item is BoutiqueAdapter.BoutiqueBookEntity) BookDetailActivity.start(context, item.book!!.id)
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(banner)
            addView(navigation)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun refresh() {
        // The three requests are independent. Each fills its own view, so the order of their
        // replies does not matter.
        val api = AppComponent.apiService()
        disposables.add(api.getStoreBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ banners -> banner.setData(banners.map { Banner(it) }) }, { it.printStackTrace() }))
        disposables.add(api.getStoreNavigation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNavigation(it) }, { it.printStackTrace() }))
        // Page 1 replaces the boutique rows and, once it arrives, resets page to 1.
        loadBoutique(1)
    }

    /** A page of the boutique list: the first replaces the books shown, a later one is added; an empty one ends the list. */
    private fun loadBoutique(page: Int) {
        // The mapping to entities runs on the io scheduler together with the request.
        disposables.add(AppComponent.apiService().getBoutiqueList(page)
                .map { model ->
                    model.choiceness.map { c ->
                        val entity = BoutiqueAdapter.BoutiqueBookEntity()
                        entity.book = BoutiqueBook(c.id, c.bookName, c.cover, c.lastChapter, c.readNum, c.bookLabel)
                        // The cast makes the mapped list a list of MultiItemEntity rows rather
                        // than of BoutiqueBookEntity.
                        entity as MultiItemEntity
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (page == 1) adapter.setNewData(it) else adapter.addData(it)
                    // page is set only after the rows are in place, so the listener's page + 1
                    // always points past the data shown.
                    this.page = page
                    // Only an empty page ends loading. A short page leaves load-more open, so the
                    // end is found by one more request.
                    if (it.isEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }, {
                    it.printStackTrace()
                    // Only a later page marks load-more as failed. A failed first page leaves the
                    // list as it was.
                    if (page > 1) adapter.loadMoreFail()
                }))
    }

    /** An entry per navigation of the server, then the rankings and the daily sign-in. */
    private fun showNavigation(entries: List<NavigationModel>) {
        val context = requireContext()
        // Old entries are removed first, so a refresh replaces the row rather than appending to
        // it.
        navigation.removeAllViews()
        val open = { type: String ->
            startActivity(Intent(context, BookNavigationActivity::class.java).setData(Uri.parse("comic://navigation/$type")))
        }
        for (entry in entries) navigation.addView(entryView(entry.title) { open(entry.url) })
        navigation.addView(entryView(getString(R.string.store_ranking)) { open("ranking") })
        navigation.addView(entryView(getString(R.string.store_sign_in)) { LotteryActivity.start(context) })
    }

    private fun entryView(title: String, click: () -> Unit) = TextView(requireContext()).apply {
        text = title
        val padding = DensityUtils.dpToPx(8)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { click() }
    }

    /** A banner of the store; its id is the comic it opens. */
    private class Banner(private val model: BannerModel) : BannerView.BannerItem<Int> {
        /**
         * If url parses as an Int, that is the comic id; otherwise the banner's own id is used.
         * For example, url 152 gives 152, and url abc gives model.id.
         */
        override fun getId(): Int = model.url.toIntOrNull() ?: model.id

        /**
         * A cover that starts with http is used as it is. Any other cover is appended to
         * AppComponent.baseUrl with no separator added.
         */
        override fun getImageUrl(): String =
                if (model.cover.startsWith("http")) model.cover else AppComponent.baseUrl + model.cover
    }

    override fun onDestroyView() {
        // Disposes the banner, navigation and boutique requests still pending, so none writes into
        // the destroyed views.
        disposables.clear()
        super.onDestroyView()
    }
}
