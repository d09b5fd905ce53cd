/*
 * Binds the reading history list, one row per ReadLogItem, showing the book's name, read time,
 * progress and cover, plus a checkbox that appears only in edit mode. Selection is held as book
 * ids in checkedIds, so a recycled row takes its checked state from the set rather than from the
 * view. clearSelection empties both id sets, emits 0 on selectionDelegate's subject and redraws
 * every row.
 */
package com.dorteno.app.ui.history

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.collection.arraySetOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.download.manage.CountSubject
import dmw.comicworld.app.R
import app.model.ReadLogItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.item_history_list, arrayListOf()) {

    /**
     * Read by convert to show or hide the checkbox; rows change only once the adapter is notified.
     */
    var editMode = false
    val checkedIds = arraySetOf<Int>()
    val pendingIds = arraySetOf<Int>()

    val selectionDelegate = CountSubject(2)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }

    /**
     * The read time is scaled to milliseconds, e.g. 90 becomes 90000 ms, then formatted with the
     * default locale. The progress string takes indexPosition as its format argument.
     */
    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        helper
            .setText(R.id.history_item_book_name, item.bookName)
            .setText(
                R.id.history_item_book_time,
                // readTime is in seconds
                SimpleDateFormat(context.getString(R.string.datetime_format_seconds), Locale.getDefault())
                    .format(Date(item.readTime * 1000L))
            )
            .setText(R.id.history_item_book_chapter, context.getString(R.string.history_read_progress).format(item.indexPosition))
            .setVisible(R.id.history_item_book_checkbox, editMode)
        helper.getView<CheckBox>(R.id.history_item_book_checkbox).isChecked = checkedIds.contains(item.bookId)
        val view = helper.getView<ImageView>(R.id.history_item_book_cover)
        // Glide shows place_holder_cover while loading and default_cover if the load fails, and
        // cross-fades the cover in.
        Glide.with(context)
            .load(item.verticalCover)
            .apply(RequestOptions()
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    fun clearSelection() {
        checkedIds.clear()
        pendingIds.clear()
        selectionDelegate.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every position goes straight to convert with the header-offset item from getItem.
        convert(holder, getItem(position))
    }

    override fun getItem(position: Int): ReadLogItem {
        // Positions are offset past headers, e.g. one header turns position 1 into data[0]; a
        // header position gives a negative index.
        return data[position - headerLayoutCount]
    }
}
