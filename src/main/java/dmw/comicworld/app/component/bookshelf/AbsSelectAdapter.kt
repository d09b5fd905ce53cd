/*
 * Tracks which bookshelf entries are selected, keeping book ids in a set and emitting the selected
 * count through selectCount after every change. Adapter positions include header rows, so lookups
 * subtract headerLayoutCount before indexing the data list. Row binding is handed to subclasses
 * through bindSelectableItem.
 */
package dmw.comicworld.app.component.bookshelf

import android.support.v4.util.ArraySet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.common.event.ObservableCount
import com.norleren.comic.domain.model.BookAndExt

internal abstract class AbsSelectAdapter : BaseQuickAdapter<BookAndExt, BaseViewHolder>(mutableListOf()) {

    @JvmField val selectedIds = ArraySet<Int>()
    internal val selectCount = ObservableCount<Int>()

    @JvmField protected var selectMode = false

    /**
     * Flips the book's membership in the set, emits the new count, then rebinds only this row,
     * passing the position as the change payload.
     */
    fun toggleSelection(position: Int) {
        val book = getBookshelfEntry(position).book
        if (selectedIds.contains(book.id)) {
            selectedIds.remove(book.id)
        } else {
            selectedIds.add(book.id)
        }
        selectCount.emit(selectedIds.size)
        notifyItemChanged(position, position)
    }

    abstract fun bindSelectableItem(holder: BaseViewHolder?, item: BookAndExt?)

    /**
     * For example, with one header, adapter position 3 reads data index 2.
     */
    fun getBookshelfEntry(position: Int): BookAndExt = mData[position - headerLayoutCount]

    override fun getItem(position: Int): BookAndExt? = getBookshelfEntry(position)

    override fun convert(helper: BaseViewHolder?, item: BookAndExt?) = bindSelectableItem(helper, item)

    /**
     * Ids that are already selected stay single because selectedIds is a set. The whole list is
     * then redrawn.
     */
    fun selectAll() {
        data.map { it.book.id }
                .let { selectedIds.addAll(it) }
                .also { selectCount.emit(data.size) }
                .also { notifyDataSetChanged() }
    }

    /**
     * Empties the set, emits zero, then redraws every row.
     */
    fun clearSelection() = selectedIds.clear().also { selectCount.emit(0) }.also { notifyDataSetChanged() }
}
