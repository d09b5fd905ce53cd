package com.dorteno.app.ui.home.epoxy_models

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import app.model.Book

/**
 * Type 0 matches books by id alone. Any other type also requires the same index in both lists, so
 * a moved book counts as removed and re-added.
 */
class ItemDiffCallback(list: List<Book>, val type: Int) : BaseQuickDiffCallback<Book>(list) {
    public override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
        return when (type) {
            0 -> {
                oldItem.id == newItem.id
            }
            else -> {
                (oldItem.id == newItem.id && oldList.indexOf(oldItem) == newList.indexOf(newItem))
            }
        }
    }

    public override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
        return when (type) {
            0 -> {
                // Only name, label, intro, vertical cover and status are compared. Changes to any
                // other field are not redrawn.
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
