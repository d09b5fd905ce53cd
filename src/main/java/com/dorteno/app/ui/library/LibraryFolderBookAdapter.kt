/*
 * Binds ExtendBookShelf items into grid cells showing cover, name, checkbox, read progress and
 * update, download and badge markers. Selection and download state lives in the id sets, which
 * both the full bind and the payload rebinds read. Integer payloads 0 to 4 refresh only chosen
 * views, so covers are not reloaded. resetSelection clears selection state, publishes zero through
 * the LiveData fields and sends payload 4 to every item.
 */
package com.dorteno.app.ui.library

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.ExtendBookShelf
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Collections

/**
 * 文件夹内书籍网格适配器
 */
class LibraryFolderBookAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(
    R.layout.item_library_folder_grid, mutableListOf()
) {
    /**
     * Only read during binding, so a change shows after a rebind such as payload 4.
     */
    var editMode = false
    var folderName: String = ""
    /**
     * Book ids whose checkbox is checked; read by the full bind and by payloads 0 and 4.
     */
    val selectedIds = ArraySet<Int>(0)
    val folderFilter = MutableLiveData<Pair<String, Int>?>(null)
    val selectedCount = MutableLiveData(0)
    val folderSelectionMap = LinkedHashMap<ExtendBookShelf, Int>()
    val downloadedIds = LinkedHashSet<Int>()
    /** Index of each folder by name, kept across a rename. */
    val folders = HashMap<String, Int>()
    /** Number of selected books in each folder, by folder name. */
    val selectedCountMap = HashMap<String, Int>()

    /**
     * MutableLiveData.value must be set on the main thread.
     */
    fun resetSelection() {
        selectedIds.clear()
        selectedCount.value = 0
        folderSelectionMap.clear()
        folderFilter.value = folderName to 0
        notifyItemRangeChanged(0, itemCount, 4)
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Adapter positions include header rows, so the header count is subtracted to index into
        // data.
        return data[position - headerLayoutCount]
    }

    /**
     * Adjacent swaps shift the items in between by one, e.g. from 1 to 4 swaps (1,2), (2,3),
     * (3,4), so the moved item ends at 4.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // Reverse walk, e.g. from 4 to 1 swaps (4,3), (3,2), (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // Positions are data indices and are passed to notifyItemMoved unchanged.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        holder.apply {
            // The root is made visible on every full bind.
            setGone(R.id.library_book_root, false)
            
            val book = item.bookInfo
            setText(R.id.item_shelf_name, book.name)
                .setChecked(R.id.item_shelf_checkbox, book.id in selectedIds)
                .setVisible(R.id.item_shelf_shadow, editMode)
                .setGone(R.id.iv_updated_logo, !book.isUpdated)
                .setGone(R.id.red_dot, !book.isUpdated)
                .setGone(R.id.iv_download, !(book.id in downloadedIds))
                .setProgress(R.id.read_progress, item.progress, item.bookInfo.progressMax)
            
            val cover = getView<ImageView>(R.id.item_shelf_cover)
            // The placeholder shows while loading and the error drawable on failure.
            Glide.with(context).load(book.cover?.vert)
                .apply(
                    RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                )
                .transform(CenterCrop())
                .into(cover)
            
            // An updated book hides the badge even if badge text is set.
            val hasBadge = !book.isUpdated && book.badge.isNotEmpty()
            setGone(R.id.badge, !hasBadge)
            if (hasBadge) {
                setText(R.id.badge, book.badge)
                // Mutating keeps the tint from reaching other views sharing this drawable;
                // parseColor throws on an unparseable color string.
                getView<TextView>(R.id.badge).background.mutate()
                    .setTint(Color.parseColor(book.badgeColor))
            }
        }
    }

    /**
     * Payload values not matched below are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                0 -> holder.setChecked(R.id.item_shelf_checkbox, item.bookInfo.id in selectedIds)
                // Payloads 1 and 2 change only items whose book id is 0.
                1 -> if (item.bookInfo.id == 0) {
                    // The count view is hidden when selectCount is 0, otherwise it shows the
                    // number.
                    holder.setGone(R.id.tv_folder_select_count, !(item.selectCount != 0))
                        .setText(R.id.tv_folder_select_count, item.selectCount.toString())
                }
                2 -> if (item.bookInfo.id == 0) {
                    holder.setText(R.id.item_shelf_name_folder, item.bookInfo.folderName)
                }
                4 -> holder.setVisible(R.id.item_shelf_shadow, editMode)
                    .setChecked(R.id.item_shelf_checkbox, item.bookInfo.id in selectedIds)
                3 -> holder.setGone(R.id.iv_updated_logo, !item.bookInfo.isUpdated)
                    .setGone(R.id.red_dot, !item.bookInfo.isUpdated)
            }
        }
    }
}
