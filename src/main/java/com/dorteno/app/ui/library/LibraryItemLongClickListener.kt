/*
 * Handles long presses on library and history rows, with type 0 for the top-level list, 1 for an
 * opened folder's list, and any other type for a HistoryFragment. For the two library types it
 * opens the book info dialog, flagged as folder or not, and logs lib_book_long_click twice, once
 * with dir as a string and once as a boolean. No dialog is shown while selectGroup is visible.
 */
package com.dorteno.app.ui.library

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.facebook.appevents.i_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ui.history.HistoryFragment
import app.model.ExtendBookShelf
import util.packageGravity

class LibraryItemLongClickListener(
    private val fragment: BaseFragment<*>,
    private val type: Int
) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        when (type) {
            0 -> {
                (fragment as LibraryFragment).let {
                    // Recommendation rows, which carry book id -1, never open the dialog.
                    if (!it.binding.selectGroup.isVisible &&
                        it.selectAdapter.data[position].bookInfo.id != -1
                    ) {
                        val data = adapter.data
                        if (data.size > position) {
                            val item = data[position] as ExtendBookShelf
                            // Outside select mode, a row whose folder name is one of the known
                            // folder names is skipped; return@let leaves only the let block, so
                            // the press is still consumed.
                            if (!it.isSelectMode &&
                                it.folderNames.value.contains(item.bookInfo.folderName)
                            ) {
                                return@let
                            }

                            it.requireContext().packageGravity()
                            LibraryFragment.showBookInfoDialog(
                                fragment = it,
                                item = item,
                                isFolder = false
                            )

                            i_2.a.logEvent(bundleOf("dir" to "false"), "lib_book_long_click")
                            i_2.b.analytics.logEvent("lib_book_long_click", bundleOf("dir" to false))
                        }
                    }

                }
            }

            1 -> {
                (fragment as LibraryFragment).let {
                    val binding = it.binding
                    // The folder list has no recommendation or folder-name checks, so any row
                    // within range opens the dialog with isFolder true.
                    if (!binding.selectGroup.isVisible) {
                        val data = adapter.data
                        if (data.size > position) {
                            val item = data[position] as ExtendBookShelf
                            it.requireContext().packageGravity()
                            LibraryFragment.showBookInfoDialog(
                                fragment = it,
                                item = item,
                                isFolder = true
                            )

                            i_2.a.logEvent(bundleOf("dir" to "true"), "lib_book_long_click")
                            i_2.b.analytics.logEvent("lib_book_long_click", bundleOf("dir" to true))
                        }
                    }

                }
            }

            else -> {
                (fragment as HistoryFragment).run {
                    if (!binding.selectGroup.isVisible) {
                        val data = adapter.data
                        if (data.size > position) {
                        }
                    }
                }
            }
        }

        // Returning true marks every long press as consumed, including the skipped ones, so a
        // regular click is not also fired for the same press.
        return true
    }
}
