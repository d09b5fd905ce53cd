/*
 * Builds the Epoxy item list for the end-of-book page from data pushed in through setters, each of
 * which stores its value and asks for a rebuild. The data setters other than setBook skip the
 * rebuild while no book is set, because buildModels renders nothing without one; setBook then
 * rebuilds using whatever arrived earlier. Clicks, visibility and full-visibility events from the
 * built models are routed to listeners registered through the public setters, and an event is
 * dropped while its listener is null.
 */
package com.dorteno.app.ui.reader.end

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookCouponItem_
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookGiftShareItem_
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookRecommendItem_
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookRecommendTopItemModel as EndBookRecommendTopItemModel_
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookStatusItemModel as EndBookStatusItemModel_
import com.dorteno.app.ui.reader.end.epoxy_model.EndBookTitleItem_
import dmw.comicworld.app.R
import listener.FullVisibleChangeListener
import app.model.Book
import app.model.BookInfo2
import app.model.DedicatedData
import app.model.LastPageBookInfo

class EndController : EpoxyController() {

    /**
     * Receives each carousel item's visibility flag together with that item's sensor data.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: FullVisibleChangeListener? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var book: Book? = null
    private var dedicatedData: DedicatedData? = null
    private var endPageBook: BookInfo2? = null
    private var recommends: List<BookInfo2>? = null
    private var lastPageBookInfo: LastPageBookInfo? = null

    /**
     * Null while no end-page book has been set.
     */
    val endPageBookId get() = endPageBook?.bookId

    /**
     * Falls back to 0 when no end-page book has been set.
     */
    val endPageContinueChapterId get() = endPageBook?.continueChapterId ?: 0

    val recommend: List<BookInfo2>? get() = recommends

    fun setDedicatedData(dedicatedData: DedicatedData) {
        this.dedicatedData = dedicatedData
        if (book == null) return
        requestModelBuild()
    }

    /**
     * Marks the stored coupon data as claimed, then rebuilds. The data stays unchanged if
     * setDedicatedData never ran, but the rebuild is still requested, even with no book set.
     */
    fun prizeSuccess() {
        this.dedicatedData?.prized = true
        requestModelBuild()
    }

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        if (book == null) return
        requestModelBuild()
    }

    fun setEndPageBook(endPageBook: BookInfo2) {
        this.endPageBook = endPageBook
        if (book == null) return
        requestModelBuild()
    }

    fun setRecommend(recommends: List<BookInfo2>) {
        this.recommends = recommends
        if (book == null) return
        requestModelBuild()
    }

    /**
     * Swaps in a copy carrying the new follow status. The info stays null if none was set, yet a
     * rebuild is still requested.
     */
    fun updateFollow(follow: Int) {
        this.lastPageBookInfo = this.lastPageBookInfo?.copy(followStatus = follow)
        requestModelBuild()
    }

    /**
     * The order of addition fixes the on-screen order: status, coupon, gift-share, title and
     * carousel, then the end-page book.
     */
    override fun buildModels() {
        // Nothing is shown until the book itself is known.
        book?.let { book ->
            lastPageBookInfo?.let {
                // Appears only once last-page info is known. The click reports type 21 with the
                // lastPageBookInfo field as read at click time, not the value captured for this
                // build, so a later updateFollow is reflected.
                EndBookStatusItemModel_()
                    .id("endBookStatusItem")
                    .lastPageBookInfo(it)
                    .book(book)
                    .listener {
                        onItemClick(
                            21,
                            lastPageBookInfo
                        )
                    }
                    .addTo(this)
            }
            // Appears whenever coupon data exists. Its click reports type 22 with that data and
            // the tag "claim".
            dedicatedData?.let { data ->
                EndBookCouponItem_()
                    .id("endBookCouponItem")
                    .dedicatedData(data)
                    .listener { onItemClick(22, data, "claim") }
                    .addTo(this)
            }
            // Added whenever a book is set. The value the item hands to its listener becomes the
            // click type, with no data or tag.
            EndBookGiftShareItem_()
                .id("endBookGiftShareItem")
                .listener { position ->
                    onItemClick(
                        position!!
                    )
                }
                .addTo(this)
            // The title and the carousel appear together whenever a recommendation list is set. An
            // empty list still adds the title and an empty carousel.
            recommends?.let {
                EndBookTitleItem_()
                    .id("endBookTitleItem")
                    .addTo(this)

                val group = GroupModel_()
                group.id("nestedScrollableGroup endBook")
                group.layout(R.layout.nested_scroll_host_group)
                group.carouselNoSnapBuilder {
                    id("carouselNoSnap")
                    paddingDp(0)
                    itemDecoration(ActivityCenterItemDecoration(17))
                    // Each model id is built from bookId, so the list's bookIds are expected to be
                    // distinct. The position index fills all three index fields of the sensor
                    // data. A click reports type 1 with the book, the index as a string tag and
                    // the sensor data the item passes back. Full-visibility events pass
                    // recommendIndex, or 0 when it is null, as the position.
                    it.forEachIndexed { index, item ->
                        add(
                            EndBookRecommendTopItemModel_()
                                .id("endBookRecommendTopItem ${item.bookId}")
                                .endPageBook(item)
                                .selectIndex(item.selected)
                                .sensorData(
                                    ItemSensorData(
                                        bookId = item.bookId.toString(),
                                        indexInGroup = index,
                                        indexInPage = index,
                                        recommendIndex = index,
                                        recommendId = item.recommendId.toString()
                                    )
                                )
                                .listener { data ->
                                    this@EndController.onItemClick(
                                        1,
                                        item,
                                        index.toString(),
                                        data
                                    )
                                }
                                .visibleChangeListener { visibility, data ->
                                    this@EndController.onItemVisibleChangeListener(
                                        visibility!!,
                                        data!!
                                    )
                                }
                                .fullVisibleChangeListener { visible, data ->
                                    this@EndController.onItemFullVisibleChangeListener(
                                        data.recommendId.toString(),
                                        visible!!,
                                        data.recommendIndex ?: 0
                                    )
                                }
                        )
                    }
                }
                add(group)
            }
            // Added after the carousel whenever an end-page book is set, independent of the
            // recommendation list.
            endPageBook?.let { item ->
                EndBookRecommendItem_()
                    .id("endBookRecommendItem")
                    .book(item)
                    .addTo(this)
            }
        }
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /**
     * Forwards every item click to the single registered listener. The defaults let callers omit
     * data, tag and sensor data.
     */
    private fun onItemClick(
        type: Int,
        data: Any? = null,
        tag: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, data, tag, sensorData)
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    private fun onItemVisibleChangeListener(visibility: Boolean, data: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visibility, data)
    }

    fun setOnBookItemFullVisibleChangeListener(listener: FullVisibleChangeListener?) {
        bookItemFullVisibleChangeListener = listener
    }

    /**
     * Reorders the arguments into the listener's id, visible, position form; nothing happens while
     * no listener is registered.
     */
    private fun onItemFullVisibleChangeListener(id: String, visible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(id, visible, position)
    }
}
