/*
 * Turns a list of store recommendation sections plus a titled list of appended books into Epoxy
 * models for a span-based grid. The controller keeps its own copies of both inputs and three
 * load-more flags. Each public mutator changes that state and then calls setData, and Epoxy then
 * calls buildModels with the pair. buildModels picks a layout for each section from its numeric
 * type, adds a spacer after most sections, and then adds the appended-books header, rows and at
 * most one load-more footer. Clicks and visibility events from the models go to optional host
 * listeners, and a running count gives every item a page-wide index for ItemSensorData.
 */
package com.dorteno.app.ui.home

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import com.dorteno.app.ui.home.epoxy_models.BookGridItemModel
import com.dorteno.app.ui.home.epoxy_models.BookGridSmallItemModel
import com.dorteno.app.ui.home.epoxy_models.BookLikeItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListLiteItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListSmallItemModel
import com.dorteno.app.ui.home.epoxy_models.ChannelsItemModel
import com.dorteno.app.ui.home.epoxy_models.ChannelsWithTitleItemModel
import com.dorteno.app.ui.home.epoxy_models.HomeBannerItemModel
import com.dorteno.app.ui.home.epoxy_models.HomeSpaceItemModel
import com.dorteno.app.ui.home.epoxy_models.HorizontalScrollerModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreFailedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreModel
import com.dorteno.app.ui.home.epoxy_models.RankingRecommendItemModel
import com.dorteno.app.ui.home.epoxy_models.TitleItemModel
import com.dorteno.app.ui.home.epoxy_models.TitleLikeItem_
import com.dorteno.app.ui.home.epoxy_models.TopTagsItemModel
import com.dorteno.app.ui.home.epoxy_models.TopicStreamerItemModel
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.Book
import app.model.StoreRecommend
import app.vellerio.DensityUtils

/**
 * pageName is used only in the ids of the appended-books header and rows, so controllers built
 * with different page names give those models different ids.
 */
class HomeController(private val pageName: String) : Typed2EpoxyController<List<StoreRecommend>, Pair<String, List<Book>>>() {

    companion object {
        const val TAG = "HomeController"

        const val HOME_PAGE = "home"
        const val CHANNEL_PAGE = "channel"
        const val SUBRECOMMEND_PAGE = "subRecommend"
    }

    /**
     * Every model that fills a whole row uses this span value of 12. The other callbacks divide
     * that same 12, so two (6), three (4) or four (3) items share one row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }

    private val spanSize6 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }

    private val spanSize4 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * This is the controller's own copy of the sections, replaced only by setHomePage. Every other
     * mutator rebuilds from it, so those calls keep the last sections on screen.
     */
    private val recommendList = ArrayList<StoreRecommend>()
    /**
     * Appended books build up here until refreshData clears them. Each setData call puts this same
     * ArrayList into the Pair, not a snapshot of it.
     */
    private val moreBooks = ArrayList<Book>()

    /**
     * Holds the header title last passed to addMoreBooks. refreshData and setHomePage keep it, so
     * it comes back with the next batch of appended books unless that batch brings a new title.
     */
    private var title = ""

    // 加载更多组件
    private var showLoadMore = false
    /**
     * More than one flag can be true at once. buildModels still shows only one footer, checking
     * ended first, then failed, then loading.
     */
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * Receives every click forwarded by onItemClicked. While it is null, clicks are dropped
     * without error.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Called with the shown flag and the item's ItemSensorData whenever a book model reports a
     * visibility change.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Called with the section id as a String, the full-visibility flag and the section position.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    /**
     * Gets banner visibility as relate type, banner id, pop position, shown flag, event id and
     * group id, in that order.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null

    /**
     * modelType tells click sources apart. This file uses 0 for section titles, 1 for books, 6 for
     * topic streamer banners, 7 for home banners, 8 for appended-book rows, 9 for tags and 10 for
     * channels.
     */
    private fun onItemClicked(modelType: Int, data: Any? = null, extra: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(modelType, data, extra, sensorData)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    private fun onItemFullVisibleChangeListener(recommendId: String, fullVisible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, position)
    }

    private fun onBannerVisibleChangeListener(relateType: String, relateId: String, position: String, shown: Boolean, eventId: String, groupId: String) {
        bannerItemVisibleChangeListener?.invoke(relateType, relateId, position, shown, eventId, groupId)
    }

    /**
     * True once at least one batch of appended books has been added since the last refreshData.
     */
    fun hasMoreBooks() = moreBooks.isNotEmpty()

    /**
     * Counts every appended book, duplicates included, because addMoreBooks never filters its
     * input.
     */
    fun getMoreBooksSize() = moreBooks.size

    /**
     * Appends the batch to the existing books, replaces the header title and clears all footers
     * before rebuilding. For example, 20 books followed by a batch of 10 leaves 30 books under the
     * new title with no footer shown.
     */
    fun addMoreBooks(books: List<Book>, title: String) {
        moreBooks.addAll(books)
        this.title = title
        resetLoadMoreState()
        this.setData(recommendList, Pair(title, moreBooks))
    }

    /**
     * Drops the appended books and the footers but keeps the sections and the old title. After the
     * rebuild, only the sections remain on screen.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        this.setData(recommendList, Pair(title, moreBooks))
    }

    /**
     * This does not rebuild the list. Callers must follow it with setData, as addMoreBooks,
     * refreshData and setHomePage do.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Sets only its own flag. If showLoadMoreEnded or showLoadMoreFailed ran earlier with no reset
     * since, that footer still wins over the loading footer.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(recommendList, Pair(title, moreBooks))
    }

    /**
     * The ended footer takes priority over the other two footers until resetLoadMoreState clears
     * this flag.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommendList, Pair(title, moreBooks))
    }

    /**
     * Shown only when the ended flag is false. It replaces the loading footer until the next
     * reset.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommendList, Pair(title, moreBooks))
    }

    /**
     * Replaces the sections and clears the footers, but keeps any appended books. refreshData is
     * what clears those.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        // Passes the caller's list, which holds the same contents as recommendList at this point.
        // Later rebuilds read recommendList instead, so later changes to the caller's list are not
        // picked up.
        setData(list, Pair(title, moreBooks))
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    /**
     * Despite its name, this returns nothing. It adds a full-width title model for the section
     * straight to the controller.
     */
    private fun getTitleModel(recommend: StoreRecommend, index: Int) {
        TitleItemModel().apply {
            // The id is built from type, title and section id. Two sections that match in all
            // three would produce the same title id.
            val title = "titleItem ${recommend.type} ${recommend.title} ${recommend.id}"
            id(title)

            this.recommend(recommend)

            // index is the section's position in data, so only the first section's title gets this
            // extra margin.
            if (index == 0) {
                // The margin is DensityUtils.dp(16) truncated to an Int.
                val padding = DensityUtils.dp(16).toInt()
                margin(padding)
            }

            // A title click is forwarded as type 0 with whatever the title model passes back.
            listener { rs ->
                onItemClicked(0, rs)
            }

            spanSizeOverride(defaultSpanSize)
        }.also {
            add(it)
        }
    }

    /**
     * Adds a title, then the first titleRow books as full-width list rows and the rest as
     * third-width grid cells. It returns the running count plus the number of books. For example,
     * with titleRow 2, 5 books and total 7, books 0 and 1 become list rows with realPos 0 and 1,
     * books 2 to 4 become grid cells with realPos 0 to 2, and recommendIndex runs from 7 to 11.
     * The method returns 12.
     */
    private fun getModels(recommend: StoreRecommend, titleRow: Int, position: Int, total: Int): Int {
        val books = recommend.items
        // An empty section adds no title and leaves the count as it was. This returns only from
        // this method, so buildModels still adds the spacer after the section.
        if (books.isEmpty()) {
            return total
        }

        getTitleModel(recommend, position)

        books.forEachIndexed { index, book ->
            val id = recommend.id
            if (index < titleRow) {
                BookListItemModel().apply {
                    // The id includes both the book id and the section id, so one book can appear
                    // in several sections without an id clash.
                    val bookId = "bookListItem ${book.id} $id"
                    this.id(bookId)
                    this.book(book)
                    this.recommend(recommend)
                    this.realPos(index)
                    // bookIndex is the book's place inside its section, realRecommendIndex is the
                    // section's position, and recommendIndex is the page-wide count, offset by
                    // every item counted in earlier sections.
                    val sensorData = ItemSensorData(
                        bookId = book.id.toString(),
                        bookIndex = index,
                        traceId = book.traceId,
                        recommendId = id.toString(),
                        realRecommendIndex = position,
                        recommendIndex = index + total
                    )
                    this.sensorData(sensorData)
                    spanSizeOverride(defaultSpanSize)
                    listener { item, rs, extra, sensor ->
                        onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                    }
                    // Visibility changes go to the host along with this model's own sensor data.
                    visibleChangeListener { shown, view ->
                        onItemVisibleChangeListener(shown!!, view!!)
                    }
                    // Reports the section id and position when the row's full visibility changes.
                    // A missing realRecommendIndex is sent as 0.
                    fullVisibleChangeListener { shown, view ->
                        onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                    }
                }.also {
                    add(it)
                }
            } else {
                // Every book after the first titleRow books becomes a grid cell, three to a row
                // under spanSize4.
                BookGridItemModel().apply {
                    val bookId = "bookGridItem ${book.id}  $id"
                    this.id(bookId)
                    this.book(book)
                    this.recommend(recommend)
                    val sensorData = ItemSensorData(
                        bookId = book.id.toString(),
                        bookIndex = index,
                        traceId = book.traceId,
                        recommendId = id.toString(),
                        realRecommendIndex = position,
                        recommendIndex = index + total
                    )
                    this.sensorData(sensorData)
                    listener { item, rs, extra, sensor ->
                        onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                    }
                    // Grid positions restart at 0 after the list rows. With titleRow 1, book index
                    // 1 gets realPos 0.
                    this.realPos(index - titleRow)
                    spanSizeOverride(spanSize4)
                    visibleChangeListener { shown, view ->
                        onItemVisibleChangeListener(shown!!, view!!)
                    }
                    fullVisibleChangeListener { shown, view ->
                        onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                    }
                }.also {
                    add(it)
                }
            }
        }

        return total + books.size
    }

    /**
     * data can be null, and then no sections are built at all. The appended books and footers are
     * still built from pair.
     */
    override fun buildModels(data: List<StoreRecommend>?, pair: Pair<String, List<Book>>) {
        // Running count of items in the sections already built. It feeds recommendIndex for later
        // sections and for the appended books.
        var recommendTotal = 0
        data?.forEachIndexed { position, recommend ->
            val type = recommend.type.toIntOrNull()
            val books = recommend.items
            val id = recommend.id
            val banners = recommend.banners

            when (type) {
                // Lite list rows at span 6, two per row, under one title. An empty section adds
                // nothing here and leaves the count unchanged, but still gets a spacer.
                105, 106 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(recommend, position)

                        books.forEachIndexed { index, book ->
                            BookListLiteItemModel().apply {
                                // The ids here include the type, so they cannot clash with the ids
                                // made by getModels for the same book and section.
                                this.id("bookListLiteItem ${book.id} $id $type")
                                this.book(book)
                                val sensorData = ItemSensorData(
                                    bookId = book.id.toString(),
                                    bookIndex = index,
                                    traceId = book.traceId,
                                    recommendId = id.toString(),
                                    realRecommendIndex = position,
                                    recommendIndex = index + recommendTotal
                                )
                                this.sensorData(sensorData)
                                this.recommend(recommend)
                                this.listener { item, rs, extra, sensor ->
                                    onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                                }
                                this.realPos(index)
                                // Half-width rows: 6 of the 12 spans.
                                spanSizeOverride(spanSize6)
                                visibleChangeListener { shown, view ->
                                    onItemVisibleChangeListener(shown!!, view!!)
                                }
                                fullVisibleChangeListener { shown, view ->
                                    onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                                }
                            }.also {
                                add(it)
                            }
                        }

                        recommendTotal += books.size
                    }
                }
                // A single full-width banner carousel with no title model.
                109 -> {
                    if (banners.isEmpty()) {
                        // return@forEachIndexed ends this section's lambda early, so an empty
                        // banner section also gets no spacer. The branches that instead guard with
                        // an if still add a spacer.
                        return@forEachIndexed
                    }
                    HomeBannerItemModel().apply {
                        this.id("homeBannerItem $id $type")
                        this.banners(banners)
                        this.listener { _, banner ->
                            onItemClicked(7, banner)
                        }
                        // Banner visibility is reported with the relate type "2" plus the banner's
                        // own fields.
                        this.visibleChangeListener { banner, _, shown ->
                            onBannerVisibleChangeListener("2", banner.id, banner.popPosition, shown!!,
                                banner.eventId, banner.groupId)
                        }
                        this.spanSizeOverride(defaultSpanSize)
                    }.also {
                        add(it)
                    }
                    // Banners count toward the running total, so each banner shifts the
                    // recommendIndex of every book after it.
                    recommendTotal += banners.size
                }
                // The first book becomes a full-width small list row and the rest become
                // quarter-width grid cells. With 5 books, that is one row and then one line of
                // four cells.
                116 -> {
                    if (books.isEmpty()) {
                        // An empty section is skipped without a title or a spacer.
                        return@forEachIndexed
                    }
                    getTitleModel(recommend, position)
                    books.forEachIndexed { index, book ->
                        if (index < 1) {
                            BookListSmallItemModel().apply {
                                this.id("bookListSmallItem ${book.id} $id $type")
                                this.book(book)
                                this.recommend(recommend)
                                val sensorData = ItemSensorData(
                                    bookId = book.id.toString(),
                                    bookIndex = index,
                                    traceId = book.traceId,
                                    recommendId = id.toString(),
                                    realRecommendIndex = position,
                                    recommendIndex = index + recommendTotal
                                )
                                this.sensorData(sensorData)
                                this.listener { item, rs, extra, sensor ->
                                    onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                                }
                                this.realPos(index)
                                spanSizeOverride(defaultSpanSize)
                                this.visibleChangeListener { shown, view ->
                                    onItemVisibleChangeListener(shown!!, view!!)
                                }
                                this.fullVisibleChangeListener { shown, view ->
                                    onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                                }
                            }.also {
                                add(it)
                            }
                        } else {
                            BookGridSmallItemModel().apply {
                                this.id("bookGridSmallItem ${book.id} $id $type")
                                this.book(book)
                                this.recommend(recommend)
                                val sensorData = ItemSensorData(
                                    bookId = book.id.toString(),
                                    bookIndex = index,
                                    traceId = book.traceId,
                                    recommendId = id.toString(),
                                    realRecommendIndex = position,
                                    recommendIndex = index + recommendTotal
                                )
                                this.sensorData(sensorData)
                                this.listener { item, rs, extra, sensor ->
                                    onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                                }
                                // Cells are numbered from 0 after the leading row, so book index 1
                                // gets realPos 0.
                                this.realPos(index - 1)
                                spanSizeOverride(spanSize3)
                                this.visibleChangeListener { shown, view ->
                                    onItemVisibleChangeListener(shown!!, view!!)
                                }
                                this.fullVisibleChangeListener { shown, view ->
                                    onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                                }
                            }.also {
                                add(it)
                            }
                        }
                    }
                    recommendTotal += books.size
                }
                // Each banner becomes a half-width topic streamer card, with no title and no empty
                // check. An empty banner list adds only the spacer.
                128 -> {
                    banners.forEachIndexed { index, banner ->
                        TopicStreamerItemModel().apply {
                            // The banner index is part of the id, so cards in the same section
                            // stay distinct.
                            this.id("topicStreamerItem $type ${recommend.title} $id $index")
                            this.posId(id.toString())
                            this.realPos(index)
                            // The click forwards a copy of the banner data whose id is replaced by
                            // the id the card reports.
                            this.listener { sId, bannerData ->
                                onItemClicked(6, bannerData!!.copy(id = sId!!))
                            }
                            this.recommendBanner(banner)
                            this.spanSizeOverride(spanSize6)
                            this.visibleChangeListener { shown, bannerData ->
                                onBannerVisibleChangeListener("2", bannerData.id, bannerData.popPosition, shown!!,
                                    bannerData.eventId, bannerData.groupId)
                            }
                        }.also {
                            add(it)
                        }
                    }
                    recommendTotal += banners.size
                }
                // A title followed by one full-width horizontal scroller that gets the whole
                // section. All of the section's books still count toward the total.
                130 -> {
                    if (books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(recommend, position)
                    HorizontalScrollerModel().apply {
                        this.id("horizontalScroller $type ${recommend.title} $id")
                        this.recommend(recommend)
                        this.listener { bookId, rs ->
                            onItemClicked(1, Pair(bookId, rs))
                        }
                        this.spanSizeOverride(defaultSpanSize)
                    }.also {
                        add(it)
                    }
                    recommendTotal += books.size
                }
                // Every book becomes a third-width grid cell, because titleRow 0 gives no list
                // rows.
                113, 114 -> {
                    recommendTotal = getModels(recommend, 0, position, recommendTotal)
                }
                // The first two books become list rows and the rest become grid cells.
                123 -> {
                    recommendTotal = getModels(recommend, 2, position, recommendTotal)
                }
                // Every book becomes a quarter-width small grid cell, four per row, numbered from
                // realPos 0.
                124 -> {
                    if (books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(recommend, position)
                    books.forEachIndexed { index, book ->
                        BookGridSmallItemModel().apply {
                            this.id("bookGridSmallItem ${book.id} $id $type")
                            this.book(book)
                            this.recommend(recommend)
                            val sensorData = ItemSensorData(
                                bookId = book.id.toString(),
                                bookIndex = index,
                                traceId = book.traceId,
                                recommendId = id.toString(),
                                realRecommendIndex = position,
                                recommendIndex = index + recommendTotal
                            )
                            this.sensorData(sensorData)
                            this.realPos(index)
                            spanSizeOverride(spanSize3)
                            this.listener { item, rs, extra, sensor ->
                                onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                            }
                            this.visibleChangeListener { shown, view ->
                                onItemVisibleChangeListener(shown!!, view!!)
                            }
                            this.fullVisibleChangeListener { shown, view ->
                                onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                            }
                        }.also {
                            add(it)
                        }
                    }
                    recommendTotal += books.size
                }
                // Laid out the same as types 113, 114 and unknown types: an all-grid section.
                101 -> {
                    recommendTotal = getModels(recommend, 0, position, recommendTotal)
                }
                // Every book becomes a full-width list row. An empty section adds no title but
                // still gets a spacer.
                102 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(recommend, position)
                        books.forEachIndexed { index, book ->
                            BookListItemModel().apply {
                                this.id("bookListItem ${book.id} $id $type")
                                this.book(book)
                                this.recommend(recommend)
                                val sensorData = ItemSensorData(
                                    bookId = book.id.toString(),
                                    bookIndex = index,
                                    traceId = book.traceId,
                                    recommendId = id.toString(),
                                    realRecommendIndex = position,
                                    recommendIndex = index + recommendTotal
                                )
                                this.sensorData(sensorData)
                                this.listener { item, rs, extra, sensor ->
                                    onItemClicked(1, Pair(item.id.toString(), rs), extra, sensor)
                                }
                                this.realPos(index)
                                spanSizeOverride(defaultSpanSize)
                                this.visibleChangeListener { shown, view ->
                                    onItemVisibleChangeListener(shown!!, view!!)
                                }
                                this.fullVisibleChangeListener { shown, view ->
                                    onItemFullVisibleChangeListener(view.recommendId.toString(), shown!!, view.realRecommendIndex ?: 0)
                                }
                            }.also {
                                add(it)
                            }
                        }
                        recommendTotal += books.size
                    }
                }
                // One leading list row, then grid cells.
                103 -> {
                    recommendTotal = getModels(recommend, 1, position, recommendTotal)
                }
                // A title plus one full-width tag model. Tags count toward the running total, not
                // books.
                133 -> {
                    val tags = recommend.tags
                    if (tags.isNotEmpty()) {
                        getTitleModel(recommend, position)

                        TopTagsItemModel().apply {
                            this.id("topTagsItem $type ${recommend.title} $id")
                            this.recommend(recommend)
                            // A tag click forwards the tag name as type 9.
                            this.listener { tagName ->
                                onItemClicked(9, tagName)
                            }
                            this.spanSizeOverride(defaultSpanSize)
                        }.also {
                            add(it)
                        }
                        recommendTotal += tags.size
                    }
                }
                // A channel strip with no title model, counted by its number of channels.
                134 -> {
                    val channels = recommend.channels
                    if (channels.isNotEmpty()) {
                        ChannelsItemModel().apply {
                            this.id("channelsItem $id $type")
                            this.recommend(recommend)
                            listener { channelId, channelName ->
                                onItemClicked(10, Pair(channelId, channelName))
                            }
                            spanSizeOverride(defaultSpanSize)
                        }.also {
                            add(it)
                        }
                        recommendTotal += channels.size
                    }
                }
                // A title plus one full-width ranking model built from the whole section. A click
                // forwards the tab and the value the model passes, as a type 1 book click.
                135 -> {
                    if (books.isEmpty()) {
                        return@forEachIndexed
                    }
                    getTitleModel(recommend, position)
                    RankingRecommendItemModel().apply {
                        this.id("rankingRecommendItem $type ${recommend.title} $id")
                        spanSizeOverride(defaultSpanSize)
                        this.recommend(recommend)
                        listener { tab, rs ->
                            onItemClicked(1, Pair(tab, rs))
                        }
                    }.also {
                        add(it)
                    }
                    recommendTotal += books.size
                }
                // Like type 134, but the model is a different one, and its click forwards a
                // position id with the channels.
                136 -> {
                    val channels = recommend.channels
                    if (channels.isNotEmpty()) {
                        ChannelsWithTitleItemModel().apply {
                            this.id("channelsWithTitleItem $id $type")
                            this.recommend(recommend)
                            this.listener { posId, chs ->
                                onItemClicked(10, Pair(posId, chs))
                            }
                            this.spanSizeOverride(defaultSpanSize)
                        }.also {
                            add(it)
                        }
                        recommendTotal += channels.size
                    }
                }
                else -> {
                    // Any type not listed, including a non-number one, is laid out as an all-grid
                    // section through getModels.
                    recommendTotal = getModels(recommend, 0, position, recommendTotal)
                }
            }

            // 推荐位之间的间隔
            HomeSpaceItemModel().apply {
                // The spacer id uses the section position, so it stays unique within one build.
                id("homeSpaceItem $position")
                spanSizeOverride(defaultSpanSize)
            }.also {
                add(it)
            }
        }

        // 更多书籍
        val (currentTitle, chapterBooks) = pair

        // 如果书籍为空，加载组件在上面
        if (chapterBooks.isEmpty()) {
            // With no appended books, the ended footer wins, then the failure footer, then the
            // loading footer.
            if (showLoadMoreEnded) {
                // With no appended books, the footer sits straight after the last section. Only
                // one footer block runs per build, so the fixed ids never collide.
                LoadMoreEndedModel().apply {
                    id("loadMoreEnded")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            } else if (showLoadMoreFailed) {
                LoadMoreFailedModel().apply {
                    id("loadMoreFailed")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            } else if (showLoadMore) {
                LoadMoreModel().apply {
                    id("loadMore")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            }
        }

        // The appended books come after all sections, headed by the title stored in the pair.
        if (chapterBooks.isNotEmpty()) {
            TitleLikeItem_().apply {
                // The header id includes the title, so a new title counts as a different model to
                // Epoxy.
                id("MoreBooks $currentTitle $pageName")
                this.title(currentTitle)
                spanSizeOverride(defaultSpanSize)
            }.also {
                add(it)
            }

            // Each appended book becomes a full-width row with its own index from 0.
            chapterBooks.forEachIndexed { index, item ->
                BookLikeItemModel().apply {
                    this.id("bookLikeItem ${item.id}  $pageName")
                    this.book(item)
                    // recommendId is the fixed "10000" for every appended book. realRecommendIndex
                    // is the book's own index, and recommendIndex carries on from the sections.
                    // With 12 section items counted, the first appended book gets recommendIndex
                    // 12.
                    val sensorData = ItemSensorData(
                        bookId = item.id.toString(),
                        bookIndex = index,
                        traceId = item.traceId,
                        recommendId = "10000",
                        realRecommendIndex = index,
                        recommendIndex = index + recommendTotal
                    )
                    this.sensorData(sensorData)
                    // A row click forwards the model's value as type 8.
                    this.listener {
                        onItemClicked(8, it)
                    }
                    // A tag click inside the row goes out as a type 1 book click, with "0" as the
                    // pair's second value and "guess" as the extra.
                    this.tagListener { book, sensor ->
                        onItemClicked(1, Pair(book.id.toString(), "0"), "guess", sensor)
                    }
                    // These rows report plain visibility only. No full-visibility listener is set,
                    // so bookItemFullVisibleChangeListener is never called for appended books.
                    this.visibleChangeListener { shown, view ->
                        onItemVisibleChangeListener(shown!!, view!!)
                    }
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            }

            // The footer comes after the appended books, with the same order of priority: ended,
            // then failed, then loading.
            if (showLoadMoreEnded) {
                LoadMoreEndedModel().apply {
                    id("loadMoreEnded")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            } else if (showLoadMoreFailed) {
                LoadMoreFailedModel().apply {
                    id("loadMoreFailed")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            } else if (showLoadMore) {
                LoadMoreModel().apply {
                    id("loadMore")
                    spanSizeOverride(defaultSpanSize)
                }.also {
                    add(it)
                }
            }
        }
    }
}
