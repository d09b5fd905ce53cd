/*
 * Binds download entries for the manage list. Status chooses each row's chapter text and icon, and
 * editMode switches rows between showing state and cancel controls and showing a selection
 * checkbox. Selection lives in selectedIds, which drives each checkbox; clearSelection empties it
 * along with selectedCache, publishes 0 on selectionSubject and rebinds every row. convert reads
 * editMode and selectedIds only when a row binds, so changing either elsewhere needs a notify call
 * before rows reflect it.
 */
package com.dorteno.app.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import util.FunctionInvoker as ImageRequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.library.setChecked
import dmw.comicworld.app.R
import app.model.DownloadBookInfo
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DownloadSelectAdapter :
    BaseQuickAdapter<DownloadBookInfo, BaseViewHolder>(R.layout.item_download_list, ArrayList()) {

    init {
        // Taps on a row's cancel button reach the fragment's child click listener.
        addChildClickViewIds(R.id.download_item_cancel)
    }

    var editMode = false
    val selectedIds = ArraySet<Int>(0)
    val selectedCache = ArraySet<Int>(0)
    val selectionSubject = CountSubject(0)
    /**
     * Positions count header views, so the header count is subtracted to index data; with one
     * header, position 1 reads data[0].
     */
    override fun getItem(position: Int): DownloadBookInfo {
        return data[position - headerLayoutCount]
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedCache.clear()
        selectionSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type inflates item_download_list.
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }

    override fun convert(helper: BaseViewHolder, item: DownloadBookInfo) {
        val state = item.status
        helper
            .setText(R.id.download_item_book_name, item.name)
            .setText(R.id.download_item_book_subclass, item.subclass)
            .setText(
                R.id.download_item_book_chapter_num, when (state) {
                    0 -> context.getString(
                        R.string.download_list_chapter_downloaded,
                        item.downloadedChapters
                    )
                    1 -> context.getString(
                        R.string.download_list_chapter_to_be_downloaded,
                        item.pendingChapters
                    )
                    else -> context.getString(
                        R.string.download_list_chapter_downloading,
                        item.pendingChapters
                    )
                }
            )
            .setChecked(R.id.download_item_book_checkbox, selectedIds.contains(item.id))
            .setGone(
                R.id.download_item_state,
                !(!editMode && state != 0)
            )
            .setGone(
                R.id.download_item_cancel,
                !(!editMode && state != 0)
            )
            .setGone(R.id.download_item_book_checkbox, !editMode)

        val coverView = helper.getView<ImageView>(R.id.download_item_book_cover)
        Glide
            .with(coverView)
            .load(item.image?.vert)
            .apply(ImageRequestOptions.placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView)

        val stateView = helper.getView<ImageView>(R.id.download_item_state)
        // Status 2 gets the downloading icon and every other status the pending one; status 0 rows
        // never show this view, because the gone check above always hides it.
        if (state == 2) {
            stateView.setImageResource(R.drawable.ic_edit_download_state_downloading)
        } else {
            stateView.setImageResource(R.drawable.ic_edit_download_state_pending)
        }
    }
}
