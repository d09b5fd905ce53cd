/*
 * Tells RecyclerView's DiffUtil how two snapshots of history rows differ. It works in one of two
 * modes, fixed at construction: read log items or ExtendBookShelf shelf entries. The mode in type
 * decides which cast and which fields every callback uses, so the lists must hold only that kind
 * of item. DiffUtil first matches rows by identity, then checks the contents of matched rows. For
 * shelf rows it also asks getChangePayload for a small code, so a partial rebind can replace a
 * full one.
 */
package com.dorteno.app.ui.history

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf
import app.model.ReadLogItem

class HistoryDiffCallback : DiffUtil.Callback {
    // 0 compares read log items, 1 compares shelf items
    val type: Int
    /**
     * Both lists must be set before DiffUtil calls any callback. The no-argument constructor
     * leaves them for the caller to assign.
     */
    lateinit var oldList: List<*>
    lateinit var newList: List<*>

    /**
     * Selects read log mode, so every item is cast to ReadLogItem.
     */
    constructor() : super() {
        type = 0
    }

    constructor(oldList: List<ExtendBookShelf>, newList: List<ExtendBookShelf>) : super() {
        type = 1
        oldList.let { this.oldList = it }
        newList?.let { this.newList = it }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            // Identity is bookId for read logs and shelf.key for shelf entries; content changes
            // are left to areContentsTheSame.
            0 -> (oldList[oldItemPosition] as ReadLogItem).bookId == (newList[newItemPosition] as ReadLogItem).bookId
            else -> (oldList[oldItemPosition] as ExtendBookShelf).shelf.key == (newList[newItemPosition] as ExtendBookShelf).shelf.key
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as ReadLogItem
                val newItem = newList[newItemPosition] as ReadLogItem
                oldItem.bookId == newItem.bookId &&
                    oldItem.chapterId == newItem.chapterId &&
                    oldItem.readTime == newItem.readTime &&
                    oldItem.chapterTitle == newItem.chapterTitle &&
                    oldItem.indexPosition == newItem.indexPosition
            }
            else -> {
                val oldItem = oldList[oldItemPosition] as ExtendBookShelf
                val newItem = newList[newItemPosition] as ExtendBookShelf
                val oldShelf = oldItem.shelf
                val newShelf = newItem.shelf
                val oldChildren = oldItem.children
                val newChildren = newItem.children
                // A type 0 entry never matches an entry of another type. A change in child count
                // or checked state alone also marks the row changed.
                var same = oldShelf.type == newShelf.type &&
                    oldChildren.size == newChildren.size &&
                    oldShelf.checked == newShelf.checked
                // Progress counts only when both entries are type 0, so a progress change on other
                // types is not seen here.
                if (oldShelf.type == 0 && newShelf.type == 0) {
                    same = same && oldItem.progress == newItem.progress
                }
                // Example: two non-type-0 entries with equal badge, title, cover and checked
                // state, and three children each, count as equal even if those children differ,
                // because children are compared one by one only for type 0.
                same = oldShelf.badgeText == newShelf.badgeText && same &&
                    oldShelf.title == newShelf.title &&
                    oldShelf.cover == newShelf.cover
                // compare the children one by one when both lists have the same size
                if (oldChildren.size == newChildren.size && oldShelf.type == 0 && newShelf.type == 0) {
                    oldChildren.forEachIndexed { index, child ->
                        if (child.shelf.bookId != newChildren[index].shelf.bookId) {
                            same = false
                        }
                    }
                }
                same
            }
        }
    }

    /**
     * DiffUtil asks for a payload only for rows that are the same item but have changed contents.
     * A null result means a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (type) {
            0 -> null
            else -> {
                val oldItem = oldList[oldItemPosition] as ExtendBookShelf
                val newItem = newList[newItemPosition] as ExtendBookShelf
                val oldShelf = oldItem.shelf
                val newShelf = newItem.shelf
                // 2: progress changed, 3: checked state changed
                if (oldShelf.type == 0 && newShelf.type == 0 && oldItem.progress != newItem.progress) {
                    2
                } else if (oldShelf.checked != newShelf.checked) {
                    3
                } else {
                    null
                }
            }
        }
    }
}
