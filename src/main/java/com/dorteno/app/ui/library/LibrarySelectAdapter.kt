/*
 * Binds library shelf rows of three kinds, chosen by bookInfo.type: recommended books, folders
 * showing up to four child covers, and ordinary shelf books with progress, update markers and
 * badges. The full convert draws a whole row. The payload convert redraws only the parts named by
 * Int payloads 0 to 5, reading the shared state in editMode, selectedIds and downloadIds. Callers
 * change that state and then notify with the matching payload. clearSelection does this for
 * edit-mode state with payload 4. moveItem reorders data in place, for example for drag handling.
 */
package com.dorteno.app.ui.library

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.ExtendBookShelf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.download.manage.CountSubject
import dmw.comicworld.app.R
import java.util.Collections

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(
    R.layout.item_library_grid, mutableListOf<ExtendBookShelf>()
) {
    /**
     * Read only while binding, so after changing it, rows must be rebound, for example with
     * payload 4, before the shadows update.
     */
    var editMode = false

    init {
        // Taps on the recommend action reach the fragment's child click listener.
        addChildClickViewIds(R.id.iv_recommend_action)
    }
    /**
     * Holds bookInfo.type values, not positions. Checkboxes are checked by testing the row's type
     * against this set.
     */
    val selectedIds = ArraySet<Int>(0)
    /**
     * clearSelection pushes 0 through its subject, so anything watching the selection count sees
     * the reset.
     */
    val countSubject = CountSubject(1)

    /**
     * Keyed by bookInfo.type like selectedIds. Membership shows the download icon on a shelf book
     * row.
     */
    val downloadIds = LinkedHashSet<Int>()

    /**
     * Indexes data directly, so a position out of range throws instead of returning null.
     */
    override fun getItem(position: Int): ExtendBookShelf {
        return data[position]
    }

    /**
     * Walks the item one step at a time with adjacent swaps, so every row in between shifts by
     * one. For example, from 1 to 4 swaps (1,2), (2,3) and (3,4): the item lands at 4 and the old
     * items 2 to 4 move up to 1 to 3. When from equals to, the second loop runs zero times.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val bookInfo = item.bookInfo
        val type = bookInfo.type
        val name = bookInfo.name
        val cover = bookInfo.cover
        val badgeText = bookInfo.badgeText
        val badgeColor = bookInfo.badgeColor
        // -1: recommended book, 0: folder, otherwise a shelf book
        when {
            type == -1 -> {
                holder.setGone(R.id.library_book_root, false)
                holder.setGone(R.id.library_folder_root, true)
                holder.setText(R.id.item_shelf_name, name)
                    .setGone(R.id.item_shelf_shadow, true)
                    .setGone(R.id.iv_updated_logo, true)
                    .setGone(R.id.red_dot, true)
                    .setGone(R.id.read_progress, true)
                    .setGone(R.id.iv_recommend_action, false)
                    .setGone(R.id.recommend_badge, false)
                    .setText(R.id.recommend_badge, badgeText)
                    .setGone(R.id.badge, true)
                Glide.with(context).load(cover?.vert)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.getView<ImageView>(R.id.item_shelf_cover))
                // parseColor throws on a color string it cannot parse, so badgeColor must be a
                // valid color for recommended rows.
                holder.getView<TextView>(R.id.recommend_badge).backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(badgeColor)
                )
            }

            // The four folder covers are hidden first and then shown only for existing children.
            // This keeps a recycled holder from showing covers left over from another folder.
            type == 0 -> {
                val updated = bookInfo.updated
                holder.setGone(R.id.library_book_root, true)
                holder.setGone(R.id.library_folder_root, false)
                holder.setVisible(R.id.item_shelf_shadow_folder, editMode)
                    .setText(R.id.item_shelf_name_folder, bookInfo.folderName)
                    .setVisible(R.id.item_shelf_folder_cover1, false)
                    .setVisible(R.id.item_shelf_folder_cover2, false)
                    .setVisible(R.id.item_shelf_folder_cover3, false)
                    .setVisible(R.id.item_shelf_folder_cover4, false)
                    .setGone(R.id.tv_folder_select_count, !(item.selectedCount != 0))
                    .setText(R.id.tv_folder_select_count, item.selectedCount.toString())
                    .setGone(R.id.iv_updated_logo_folder, !updated)
                // Only children at indexes 0 to 3 fill a cover. Any further children are ignored.
                // Each of those children must have a non-null cover, or the !! throws.
                item.children.forEachIndexed { i, shelf ->
                    when (i) {
                        0 -> {
                            holder.setVisible(R.id.item_shelf_folder_cover1, true)
                            Glide.with(context).load(shelf.bookInfo.cover!!.vert)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover1))
                        }
                        1 -> {
                            holder.setVisible(R.id.item_shelf_folder_cover2, true)
                            Glide.with(context).load(shelf.bookInfo.cover!!.vert)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover2))
                        }
                        2 -> {
                            holder.setVisible(R.id.item_shelf_folder_cover3, true)
                            Glide.with(context).load(shelf.bookInfo.cover!!.vert)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover3))
                        }
                        3 -> {
                            holder.setVisible(R.id.item_shelf_folder_cover4, true)
                            Glide.with(context).load(shelf.bookInfo.cover!!.vert)
                                .apply(
                                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.getView<ImageView>(R.id.item_shelf_folder_cover4))
                        }
                    }
                }
            }

            else -> {
                // The shelf book's type doubles as its id for the selection and download sets.
                val typeId = bookInfo.type
                val updated = bookInfo.updated
                holder.setGone(R.id.library_book_root, false)
                holder.setGone(R.id.library_folder_root, true)
                holder.setText(R.id.item_shelf_name, name)
                    .setChecked(R.id.item_shelf_checkbox, typeId in selectedIds)
                    .setVisible(R.id.item_shelf_shadow, editMode)
                    .setGone(R.id.recommend_badge, true)
                    .setGone(R.id.iv_recommend_action, true)
                    .setGone(R.id.iv_updated_logo, !updated)
                    .setGone(R.id.red_dot, !updated)
                    .setGone(R.id.iv_download, !(typeId in downloadIds))
                    .setProgress(
                        R.id.read_progress,
                        when {
                            item.chapterId == 0 -> 0
                            else -> item.chapterIndex + 1
                        },
                        bookInfo.progressMax
                    )
                Glide.with(context).load(cover?.vert)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.getView<ImageView>(R.id.item_shelf_cover))
                // The update logo and red dot take priority: the text badge shows only when the
                // book is not updated and badgeText is non-empty.
                val showBadge = !updated && badgeText.isNotEmpty()
                holder.setGone(R.id.badge, !showBadge)
                if (showBadge) {
                    holder.setText(R.id.badge, badgeText)
                    // mutate() gives this view its own drawable state before tinting, so the tint
                    // does not spread to other views sharing the same background.
                    holder.getView<TextView>(R.id.badge).background.mutate()
                        .setTint(Color.parseColor(badgeColor))
                }
            }
        }
    }

    /**
     * Partial rebind. Non-Int payloads are ignored, and several Int payloads are applied one after
     * another in list order.
     */
    override fun convert(helper: BaseViewHolder, item: ExtendBookShelf, payloads: List<Any>) {
        payloads.forEach { payload ->
            if (payload is Int) {
                when (payload) {
                    0 -> { // 选中状态
                        helper.setChecked(R.id.item_shelf_checkbox, item.bookInfo.type in selectedIds)
                    }
                    1 -> { // 更新文件夹计数
                        if (item.bookInfo.type == 0) {
                            helper.setGone(R.id.tv_folder_select_count, !(item.selectedCount != 0))
                                .setText(R.id.tv_folder_select_count, item.selectedCount.toString())
                        }
                    }
                    2 -> { // 更新文件夹标题
                        val bookInfo = item.bookInfo
                        when (bookInfo.type) {
                            0 -> helper.setText(R.id.item_shelf_name_folder, bookInfo.folderName)
                        }
                    }
                    // Refreshes everything that depends on editMode and selection at once: both
                    // shadows, the checkbox, and for folders the selected count.
                    4 -> { // 编辑模式
                        helper.setVisible(R.id.item_shelf_shadow, editMode)
                        helper.setVisible(R.id.item_shelf_shadow_folder, editMode)
                        helper.setChecked(R.id.item_shelf_checkbox, item.bookInfo.type in selectedIds)
                        if (item.bookInfo.type == 0) {
                            helper.setGone(R.id.tv_folder_select_count, !(item.selectedCount != 0))
                                .setText(R.id.tv_folder_select_count, item.selectedCount.toString())
                        }
                    }
                    // A folder only has its own update logo, so return@forEach ends this payload
                    // and moves on to the next one.
                    3 -> { // 更新标记
                        val bookInfo = item.bookInfo
                        val type = bookInfo.type
                        val updated = bookInfo.updated
                        if (type == 0) {
                            helper.setGone(R.id.iv_updated_logo_folder, !updated)
                            return@forEach
                        }
                        helper.setGone(R.id.iv_updated_logo, !updated)
                            .setGone(R.id.red_dot, !updated)

                        val showBadge = !updated && bookInfo.badgeText.isNotEmpty()
                        helper.setGone(R.id.badge, !showBadge)
                        if (showBadge) {
                            helper.setText(R.id.badge, bookInfo.badgeText)
                            helper.getView<TextView>(R.id.badge).background.mutate()
                                .setTint(Color.parseColor(bookInfo.badgeColor))
                        }
                    }
                    5 -> { // 更新书籍标记
                        val bookInfo = item.bookInfo
                        // Skips recommended rows (-1) and folders (0), so only shelf books get
                        // their markers and badge redrawn.
                        if (bookInfo.type <= 0) return@forEach
                        helper.setGone(R.id.iv_updated_logo, !bookInfo.updated)
                            .setGone(R.id.red_dot, !bookInfo.updated)

                        val showBadge = !bookInfo.updated && bookInfo.badgeText.isNotEmpty()
                        helper.setGone(R.id.badge, !showBadge)
                        if (showBadge) {
                            helper.setText(R.id.badge, bookInfo.badgeText)
                            helper.getView<TextView>(R.id.badge).background.mutate()
                                .setTint(Color.parseColor(bookInfo.badgeColor))
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the selection in all three places it lives: the id set, the published count and every
     * item's selectedCount. It then rebinds every row with payload 4, which resets checkboxes and
     * folder counts without a full redraw.
     */
    fun clearSelection() {
        selectedIds.clear()
        countSubject.subject.onNext(0)
        data.forEach { it.selectedCount = 0 }
        notifyItemRangeChanged(0, itemCount, 4)
    }
}
