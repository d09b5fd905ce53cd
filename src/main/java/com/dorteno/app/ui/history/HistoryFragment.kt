/*
 * Shows the reading history as a selectable list and lets the user delete entries in bulk. The
 * view model's state stream is mapped to ReadLogItem rows and diffed into the adapter, which also
 * switches the status layout between empty and content. The error stream clears the selection and
 * leaves edit mode. The adapter's selection count drives the select-all checkbox and the delete
 * label. The toolbar edit item, the select-all row and the delete button all act on the same
 * adapter selection. Each view creation enqueues a history pull worker, and the error layout's
 * retry enqueues it again.
 */
package com.dorteno.app.ui.history

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import com.facebook.appevents.m_2
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ItemClickDispatcher
import com.dorteno.app.ui.library.LibraryItemLongClickListener
import com.google.android.material.internal.MarginOffset
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.HistoryBinding
import decoration.SpacingDecoration
import dmw.comicworld.app.R
import app.model.ReadLogItem
import app.vellerio.CacheWrapper
import group.deny.app.data.worker.BookHistoryPullWorker
import org.json.JSONException
import org.json.JSONObject
import app.state.StatusLayoutController
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoryFragment: BaseFragment<HistoryBinding>(), ScreenAutoTracker {

    /**
     * A single dialog instance is kept for the fragment's lifetime and shown again on each delete
     * click.
     */
    private val deleteDialog = HistoryDeleteDialog()
    val adapter: HistorySelectAdapter by lazy { HistorySelectAdapter() }
    val viewModel: HistoryViewModel by viewModels { ViewModelFactory(9) }
    /**
     * Assigned in onViewCreated, so reading it earlier throws.
     */
    lateinit var stateHelper: StatusLayoutController

    /**
     * Subscriptions are cleared before the view goes away, because onViewCreated adds a fresh set
     * bound to each new binding.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The binding is inflated without the container, so the fragment machinery attaches the root
     * view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding =
        HistoryBinding.inflate(inflater)

    override fun onResume() {
        super.onResume()

        // Simulate a small nested scroll on the list
        binding.historyList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        binding.historyList.dispatchNestedScroll(
            0,
            -24,
            0,
            0,
            null
        )
        binding.historyList.stopNestedScroll()
        // Runs 300 ms later on the animation timeline, after the scroll calls above have finished.
        binding.historyList.postOnAnimationDelayed({
            binding.historyList.layoutManager?.requestSimpleAnimationsInNextLayout()
        }, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * toolBar
         */
        binding.toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both menu items start hidden. The first is shown only once rows exist.
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_edit -> {
                    setEditMode(true)
                }
            }
            true
        }

        /**
         * recyclerView
         */
        binding.historyList.apply {
            // With no item animator, diff updates are applied in place without animation.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            itemAnimator = null
            adapter = this@HistoryFragment.adapter

            // Every row gets a 14 offset on all four sides.
            addItemDecoration(SpacingDecoration(MarginOffset().apply {
                start = 14
                top = 14
                end = 14
                bottom = 14
            }))

            this@HistoryFragment.adapter.setOnItemClickListener(ItemClickDispatcher(this@HistoryFragment, 4))
            this@HistoryFragment.adapter.setOnItemLongClickListener(
                LibraryItemLongClickListener(this@HistoryFragment, 2)
            )
        }

        stateHelper = StatusLayoutController(binding.historyState).apply {
            bindLifecycle(viewLifecycleOwner)

            // Sets the empty view shown by showEmpty() in the state subscriber below.
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))

            // Retry cancels any queued pull with this unique name before enqueueing a new one with
            // REPLACE.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                m_2.a.cancelUniqueWork("BookHistoryPullWorker")
                m_2.a.enqueueUniqueWork(
                    "BookHistoryPullWorker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<BookHistoryPullWorker>().build()
                )
            }
        }

        binding.toolbar.setNavigationOnClickListener(HistoryClickListener(this, 1))

        disposables.add(
            adapter.selectionDelegate.subject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The checkbox is ticked when every row is selected or the list is empty. For
                    // example, with 5 rows it is ticked at 5 and unticked at 3.
                    binding.selectAllCheck.isChecked = it == adapter.data.size || adapter.data.size == 0
                    // A count of 0 shows the plain delete label. Any other count is formatted in,
                    // so 3 yields the count string with 3.
                    binding.historyDeleteCheck.text = if (it == 0) {
                        resources.getString(R.string.delete)
                    } else {
                        String.format(resources.getString(R.string.library_select_delete_count), it)
                    }
                }
        )

        disposables.add(
            viewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // indexPosition is shifted by one, so a stored 0 is shown as 1. A missing
                    // cover or vertical cover becomes an empty string.
                    val newBookList = it.map { bookBundle ->
                        ReadLogItem(
                            bookId = bookBundle.book.id,
                            bookName = bookBundle.book.name,
                            chapterId = bookBundle.extension.chapterId,
                            chapterTitle = bookBundle.extension.chapterTitle,
                            indexPosition = bookBundle.extension.indexPosition + 1,
                            chapterPosition = bookBundle.extension.chapterPosition,
                            readTime = bookBundle.extension.readTime,
                            verticalCover = bookBundle.book.cover?.vert.orEmpty()
                        )
                    }
                    // Once rows exist, the old and new lists are diffed with move detection so
                    // only changed rows rebind. The first load, or a load onto an empty list, uses
                    // setList.
                    if (adapter.data.isNotEmpty()) {
                        val diffResult = DiffUtil.calculateDiff(
                            HistoryDiffCallback().apply {
                                oldList = adapter.data
                                newList = newBookList
                            }, true
                        )
                        adapter.setDiffNewData(diffResult, newBookList.toMutableList())
                    } else {
                        adapter.setList(newBookList)
                    }

                    // The check runs after the update, so emptying the list through a diff also
                    // switches to the empty view.
                    if (adapter.data.isEmpty()) {
                        stateHelper.showEmpty()
                    } else {
                        stateHelper.showContent()
                    }
                    binding.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                }
        )

        disposables.add(
            viewModel.errorSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // An error drops any selection, hides the second menu item and leaves edit
                    // mode. The first item stays visible only if rows remain.
                    adapter.clearSelection()
                    binding.toolbar.menu.getItem(1).isVisible = false
                    binding.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                    setEditMode(false)
                }
                .subscribe()
        )

        // The tap toggles between two cases. Unticking clears the selection. Ticking adds every
        // bookId to checkedIds and every index to pendingIds, then emits the row count so the
        // selection subscriber updates the labels. For example, 4 rows give 4 ids, indices 0 to 3,
        // and an emitted 4.
        disposables.add(RxView.clicks(binding.selectAllGroup).subscribe {
            if (binding.selectAllCheck.isChecked) {
                binding.selectAllCheck.isChecked = false
                adapter.clearSelection()
            } else {
                binding.selectAllCheck.isChecked = true
                adapter.checkedIds.addAll(adapter.data.map { it.bookId })
                adapter.pendingIds.addAll(adapter.data.indices)
                adapter.selectionDelegate.subject.onNext(adapter.data.size)

                // All rows are redrawn because every checkbox may have changed.
                adapter.notifyDataSetChanged()
            }
        })

        disposables.add(RxView.clicks(binding.historyDelete).subscribe {
            // Taps with nothing checked are ignored, so the dialog only opens when there is
            // something to delete.
            if (adapter.checkedIds.isEmpty()) return@subscribe
            deleteDialog.show(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
        })

        // The dialog's delete button removes the rows checked in this fragment.
        deleteDialog.callback = CacheWrapper(this, 0)

        // A pull is requested on every view creation, using the same unique name and REPLACE as
        // the retry path.
        val historyRequest = OneTimeWorkRequestBuilder<BookHistoryPullWorker>()
            .build()
        m_2.a.enqueueUniqueWork(
            "BookHistoryPullWorker",
            ExistingWorkPolicy.REPLACE,
            historyRequest
        )
    }

    /**
     * Screen name reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String = "history"

    /**
     * The JSONObject put can throw JSONException, which this method declares rather than catches.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "history")

    /**
     * The selection is cleared on both entering and leaving edit mode, so each edit session starts
     * with nothing checked.
     */
    fun setEditMode(selectMode: Boolean) {
        binding.selectGroup.isVisible = selectMode
        adapter.editMode = selectMode
        adapter.clearSelection()
    }
}
