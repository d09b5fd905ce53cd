/*
 * Builds one Epoxy item per book in the held ActionDetail and marks an item as in the library when
 * its book id is in the current id list. Item clicks go to the attached listener as numeric action
 * codes. setData stores the detail and rebuilds. setBookIds replaces the id list and rebuilds only
 * once data exists, so ids set earlier are applied on the first build.
 */
package com.dorteno.app.view.actiondialog

import model.ActionDetail
import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.library.dialog.DialogSixItemModel
import dmw.comicworld.app.R

class DialogSixController : EpoxyController() {

    private var data: ActionDetail? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private val bookIds = ArrayList<Int>()

    private fun onItemClicked(action: Int, item: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(action, item, extra, null)
    }

    override fun buildModels() {
        val data = data ?: return
        // The model id joins the book id and the index, so a book listed twice still gets distinct
        // ids: book 7 at indexes 0 and 2 gives "dialogSixItem 7 0" and "dialogSixItem 7 2".
        data.books.forEachIndexed { index, bookItem ->
            DialogSixItemModel()
                .withId("dialogSixItem ${bookItem.id} $index")
                .title(data.title)
                .book(bookItem)
                .sensorData(
                    ItemSensorData(
                        bookItem.id.toString(),
                        index,
                        index,
                        0,
                        data.id.toString()
                    )
                )
                .inLib(bookIds.contains(bookItem.id))
                .clickListener { view, book, _, _ ->
                    // The add-to-library button reports 12, any other view reports 1
                    when (view.id) {
                        R.id.btn_add_library -> {
                            onItemClicked(12, book)
                        }
                        else -> {
                            onItemClicked(1, book)
                        }
                    }
                }
                .addTo(this)
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        // The list is replaced rather than merged, so a book whose id is missing from the new list
        // loses its in-library mark on the next build.
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        if (data != null) {
            requestModelBuild()
        }
    }

    public fun setData(data: ActionDetail) {
        this.data = data
        requestModelBuild()
    }

    public fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
