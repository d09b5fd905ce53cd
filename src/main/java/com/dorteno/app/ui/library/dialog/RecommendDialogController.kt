/*
 * Epoxy controller that turns one Recommend into a list of DialogSixItemModel rows, one per book,
 * and routes their clicks and visibility changes to listeners set from outside. setData stores the
 * recommend and rebuilds. setBookIds replaces the ids used to flag books already in the library.
 * Item events reach the outer listeners through the private helpers, so an unset listener makes
 * the matching event a no-op.
 */
package com.dorteno.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import dmw.comicworld.app.R
import app.model.Recommend

class RecommendDialogController : EpoxyController() {
    /**
     * Private copy of the caller's ids, read by buildModels to set each book's inLib flag.
     */
    private val bookIds = mutableListOf<Int>()
    private var data: Recommend? = null

    private var bookItemVisibleChangeListener: Function2<Boolean, ItemSensorData, Unit>? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private fun onItemClicked(
        position: Int,
        item: Any? = null,
        tag: String? = null,
        itemSensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(position, item, tag, itemSensorData)
    }

    private fun onItemFullVisibleChangeListener(id: String, isFullVisible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(id, isFullVisible, 0)
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, itemSensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, itemSensorData)
    }

    override fun buildModels() {
        // Nothing is built until setData has been called, so the list stays empty.
        val d = data ?: return

        d.books.forEachIndexed { index, book ->
            val model = DialogSixItemModel()
            // The index is part of the id so the same book listed twice still gets distinct Epoxy
            // ids; e.g. book 7 at index 2 gives "dialogSixItem 7 2".
            model.withId("dialogSixItem ${book.id} $index")
            // Every row gets the recommend's name as its title, and title throws if that name is
            // null.
            model.title(d.name)
            model.book(book)
            model.recommend(d)
            // The book's index fills both the second and third arguments, with 0 in the fourth.
            model.sensorData(
                ItemSensorData(
                    book.id.toString(),
                    index,
                    index,
                    0,
                    d.id.toString(),
                    traceId = book.traceId,
                )
            )
            model.inLib(bookIds.contains(book.id))
            // A click on the view with id btn_add_library sends code 12 with the book alone; any
            // other click sends code 1 with the book and recommend paired, plus the sensor data.
            model.clickListener { view, item, recommend, itemSensorData ->
                if (view.id == R.id.btn_add_library) {
                    onItemClicked(
                        position = 12,
                        item = item
                    )
                } else {
                    onItemClicked(
                        position = 1,
                        item = Pair(item, recommend),
                        itemSensorData = itemSensorData
                    )
                }
            }
            // The !! relies on the model passing the true or false it chose together with the
            // bound sensorData, both non-null.
            model.visibleChangeListener { isVisible, sensorData ->
                onItemVisibleChangeListener(
                    isVisible!!,
                    sensorData!!
                )
            }
            // The book id argument is dropped; the third argument, the recommend id string, is
            // forwarded as the id, and the helper adds 0 as the last value.
            model.fullVisibleChangeListener { isFullVisible, _, id ->
                onItemFullVisibleChangeListener(
                    id.toString(),
                    isFullVisible!!
                )
            }
            add(model)
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        // Without data there is nothing to rebuild, so the ids are only stored until setData
        // triggers a build.
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(recommend: Recommend) {
        data = recommend
        requestModelBuild()
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: Function2<Boolean, ItemSensorData, Unit>?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }
}
