package com.dorteno.app.ui.library

import androidx.recyclerview.widget.DefaultItemAnimator
import group.deny.app.analytics.SensorsAnalytics
import util.FunctionInvoker
import app.model.ExtendBookShelf

class LibGradeBookObserver(
    private val fragment: LibraryFragment,
) : Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(list: List<ExtendBookShelf>) {
        // Sends one show event per recommended item. It is skipped when sensorsApi() returns null.
        list.forEach { item ->
            val bookId = item.book.bookId
            val groupId = item.groupId.toString()
            val analytics = SensorsAnalytics.saInstance
            val properties = FunctionInvoker.checkedJsonObject(bookId, "bookId", groupId, "groupId")
            properties.put("book_id", bookId)
            properties.put("group_id", groupId)
            SensorsAnalytics.saInstance?.track("in_library_recommend_show", properties)
        }

        // Removing the animator first keeps the list swap below from animating every row.
        fragment.binding.shelfList.itemAnimator = null
        // Recommended items come first, followed by the other books already in the adapter (a shelf
        // load may have put these same items there first).
        val newList = mutableListOf<ExtendBookShelf>().apply {
            addAll(list)
            if (fragment.selectAdapter.data.isNotEmpty()) {
                addAll(fragment.selectAdapter.data.filter { it !in list })
            }
        }

        fragment.updateBookList(newList)

        // Restore the item animator later, only while the fragment is still shown
        fragment.binding.shelfList.postDelayed({
            // Without this check the view binding could be read after the view is gone.
            if (fragment.isVisible && !fragment.isDetached) {
                fragment.binding.shelfList.itemAnimator = DefaultItemAnimator()
            }
        }, 200)
    }
}
