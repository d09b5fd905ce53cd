/*
 * Handles taps on library list rows, with type 0 serving the top-level selectAdapter list and any
 * other type the folderBooksAdapter list of an opened folder. In the top-level list a book id
 * decides the row kind: -1 is a recommendation, 0 is a folder, and anything else is a book. A
 * child tap on a recommendation's action icon shows a highlight overlay whose unlike button is
 * wired to UnlikeClickListener. When selectGroup is visible a row tap toggles the book in the
 * adapter's selected ids and publishes the new count; otherwise it opens the reader, or shows a
 * toast for book types 3 and 6.
 */
package com.dorteno.app.ui.library

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.bridge.AppBridge
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import app.storage.MultiDelegate
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.highlight.Highlight
import app.highlight.HighlightState
import org.json.JSONObject

class LibraryItemClickListener(
    private val fragment: LibraryFragment,
    private val type: Int
) : OnItemClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            // select group
            0 -> {
                if (view.id == R.id.iv_recommend_action) {
                    // The listener's position excludes header rows while getViewByPosition counts
                    // them, so the header count is added back: data position 2 with one header
                    // reads layout position 3.
                    val recommendView =
                        fragment.selectAdapter.getViewByPosition(
                            position + fragment.selectAdapter.headerLayoutCount,
                            R.id.iv_recommend_action
                        )
                    val recommendTipView =
                        LayoutInflater.from(fragment.requireContext())
                            .inflate(R.layout.layout_lib_recommend_unlike, null)
                    // getViewByPosition gives null when that row is not currently laid out, and in
                    // that case no overlay is shown.
                    recommendView?.let { targetView ->
                        MultiDelegate(fragment, 29).apply {
                            addHighlightBlock {
                                HighlightState().setHighLightView(targetView).setTipsView(recommendTipView)
                            }
                            disableHighlight()
                            enableBackPressBlock()
                            (target as Highlight).maskContainer.setBackgroundColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.transparent
                                )
                            )
                            refreshHighlight()
                        }.run {
                            // The unlike button receives this same delegate, so tapping it can
                            // dismiss the overlay after removing the row.
                            recommendTipView.requireViewById<View>(R.id.unlike)
                                .setOnClickListener(UnlikeClickListener(fragment, position, this))

                        }

                    }

                }
            }

            else -> {}
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val item = fragment.selectAdapter.data[position].bookInfo
                val bookId = item.id
                when (bookId) {
                    -1 -> {
                        // Recommendation rows keep the real book id in bookId, not id, and that id
                        // opens the detail page and is sent with the group id in the click event.
                        val recommendId = item.bookId
                        val groupId = fragment.selectAdapter.data[position].groupId
                        // open recommend detail
                        BookDetailActivity.start(
                            context = fragment.requireContext(),
                            id = recommendId.toString(),
                            from = "library"
                        )
                        val groupIdStr = groupId.toString()

                        JSONObject().let {
                            it.put("book_id", recommendId)
                            it.put("group_id", groupIdStr)

                            SensorsAnalytics.saInstance
                                ?.track("in_library_recommend_click", it)
                        }

                    }

                    0 -> {
                        // Opening a folder stores its name on the fragment, fills the folder
                        // adapter with the row's children, and sets the touch helper's tag to the
                        // same name, so all three refer to one folder.
                        fragment.folderName = fragment.selectAdapter.data[position].bookInfo.folderName
                        val binding = fragment.binding

                        if (LibraryFragment.needsScrollToTop(binding.folderRv)) {
                            binding.folderRv.scrollToPosition(0)
                        }

                        fragment.folderBooksAdapter.setList(fragment.selectAdapter.data[position].children)
                        fragment.folderBooksAdapter.folderName = fragment.folderName
                        fragment.cardItemTouchHelperCallback2.touchTag =
                            fragment.selectAdapter.data[position].bookInfo.folderName
                        // The first flag passed to updateFolderNameMode is true only outside
                        // select mode.
                        if (fragment.isSelectMode) {
                            fragment.updateFolderNameMode(false, false, false)
                        } else {
                            fragment.updateFolderNameMode(true, false, false)
                        }
                        binding.bgFolderView.isVisible = true
                    }

                    else -> {
                        if (fragment.binding.selectGroup.isVisible) {
                            val selectAdapter = fragment.selectAdapter
                            // The !! throws if position has no item in the adapter.
                            val selected = selectAdapter.getItem(position)!!
                            val selectedIds = selectAdapter.selectedIds
                            // Tapping toggles membership: with selected ids {5, 7}, tapping book 7
                            // leaves {5} and emits a count of 1.
                            if (selectedIds.contains(selected.bookInfo.id)) {
                                selectedIds.remove(selected.bookInfo.id)
                            } else {
                                selectedIds.add(selected.bookInfo.id)
                            }
                            selectAdapter.countSubject.subject.onNext(selectedIds.size)
                            // Payload 0 asks for a partial rebind of just this row instead of a
                            // full one.
                            selectAdapter.notifyItemChanged(position, 0)
                        } else {
                            val bookInfo = fragment.selectAdapter.data[position].bookInfo

                            // Book types 3 and 6 are not opened in the reader; the user gets the
                            // library_warn_comic toast instead.
                            if (bookInfo.bookType != 3 && bookInfo.bookType != 6) {
                                AppBridge.openReader(
                                    context = fragment.requireContext(),
                                    bookId = bookId,
                                    sourcePage = "library"
                                )

                                mapOf("book_id" to bookId.toString())
                            } else {
                                AppUtils.showToast(
                                    context = fragment.requireContext(),
                                    sequence = fragment.getString(R.string.library_warn_comic),
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                if (fragment.binding.selectGroup.isVisible) {
                    val folderAdapter = fragment.folderBooksAdapter
                    val selected = folderAdapter.getItem(position)!!
                    val selectedIds = folderAdapter.selectedIds
                    // Besides the flat id set, a per-folder count keyed by folder name is kept,
                    // and an empty folder name skips the map entirely.
                    val counts = folderAdapter.selectedCountMap
                    if (selectedIds.contains(selected.bookInfo.id)) {
                        selectedIds.remove(selected.bookInfo.id)
                        if (folderAdapter.folderName.isNotEmpty()) {
                            val count = counts[folderAdapter.folderName]
                            // A missing count becomes 0 on removal, so it never goes below zero
                            // from a missing entry; a count of 3 drops to 2.
                            counts[folderAdapter.folderName] = if (count == null) 0 else count - 1
                        }
                    } else {
                        selectedIds.add(selected.bookInfo.id)
                        if (folderAdapter.folderName.isNotEmpty()) {
                            val count = counts[folderAdapter.folderName]
                            // A first selection in a folder starts its count at 1; an existing
                            // count of 2 becomes 3.
                            counts[folderAdapter.folderName] = if (count == null) 1 else count + 1
                        }
                    }
                    if (folderAdapter.folderName.isNotEmpty()) {
                        counts[folderAdapter.folderName]?.let {
                            // Observers of folderFilter get the folder name paired with its
                            // current count, and selectedCount gets the total across all folders.
                            folderAdapter.folderFilter.value = Pair(folderAdapter.folderName, it)
                        }
                    }
                    folderAdapter.selectedCount.value = selectedIds.size
                    folderAdapter.notifyItemChanged(position, 0)
                } else {
                    val bookInfo = fragment.folderBooksAdapter.data[position].bookInfo
                    val bookId = fragment.folderBooksAdapter.data[position].bookInfo.id
                    // Rows whose book id is 0 are ignored when tapped outside select mode.
                    if (bookId != 0) {
                        if (bookInfo.bookType != 3 && bookInfo.bookType != 6) {
                            AppBridge.openReader(
                                context = fragment.requireContext(),
                                bookId = bookId,
                                sourcePage = "library"
                            )

                            mapOf("book_id" to bookId.toString())
                        } else {
                            AppUtils.showToast(
                                context = fragment.requireContext(),
                                sequence = fragment.getString(R.string.library_warn_comic),
                            )
                        }
                    }
                }

            }
        }

    }
}
