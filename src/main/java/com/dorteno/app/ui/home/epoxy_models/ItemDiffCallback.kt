/*
 * Tells DiffUtil how two Book lists differ. With type 0, items match by id, and contents match by
 * name, label, intro, cover.vert and status. Any other type also requires the book to sit at the
 * same index in both lists, so a moved book counts as a different item.
 */
package com.dorteno.app.ui.home.epoxy_models

import androidx.recyclerview.widget.DiffUtil
import app.model.Book

class ItemDiffCallback(
    val oldList: List<Book>,
    val newList: List<Book>,
    val type: Int
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    /**
     * indexOf uses Book equality and returns the first match, so when a list holds equal books, a
     * later copy is compared at the first copy's index.
     */
    fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
        return when (type) {
            0 -> {
                oldItem.id == newItem.id
            }
            else -> {
                (oldItem.id == newItem.id && oldList.indexOf(oldItem) == newList.indexOf(newItem))
            }
        }
    }

    fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
        return when (type) {
            0 -> {
                oldItem.name == newItem.name && oldItem.label == newItem.label && oldItem.intro == newItem.intro &&
                        oldItem.cover?.vert == newItem.cover?.vert && oldItem.status == newItem.status
            }
            else -> {
                oldItem.name == newItem.name && oldItem.label == newItem.label && oldItem.intro == newItem.intro &&
                        oldItem.cover?.vert == newItem.cover?.vert && oldItem.status == newItem.status &&
                        (oldList.indexOf(oldItem) == newList.indexOf(newItem))
            }
        }
    }
}
