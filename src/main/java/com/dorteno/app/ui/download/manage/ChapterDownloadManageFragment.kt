/*
 * Shows the downloaded books for one book id and lets the user select and delete them in an edit
 * mode. The view model's subjects push the download list, the removal result with its
 * recommendations, progress events and scroll positions, and each is handled on the main thread.
 * The adapter's selection subject emits the selected count, which sets the select-all box and the
 * delete button. The delete button opens a confirmation dialog that removes the selected books
 * through the view model. All fragment subscriptions go into the base class's disposables.
 */
package com.dorteno.app.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorteno.app.BaseFragment
import com.dorteno.app.DispatchRunnable
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.activitycenter.ItemClickDispatcher
import com.dorteno.app.ui.bookdetail.ViewModelFactory
import com.dorteno.app.ui.dialog.NormalDialog
import com.dorteno.app.ui.download.Function1Consumer
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.DownloadListBinding
import dmw.comicworld.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import org.json.JSONObject
import app.state.StatusLayoutController
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ChapterDownloadManageFragment : BaseFragment<DownloadListBinding>(), ScreenAutoTracker {
    lateinit var mStateHelper: StatusLayoutController
    /**
     * Falls back to 0 when there are no arguments or no "book_id" key; the value is read once and
     * goes to the view model factory.
     */
    private val mCurrentBookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    val mViewModel by viewModels<DownloadManageViewModel> { ViewModelFactory(mCurrentBookId, 4) }
    val mAdapter by lazy { DownloadSelectAdapter() }
    val mEmptyAdapter by lazy { DownloadListEmptyRecommendAdapter() }

    /**
     * Opening or closing edit mode always clears the selection, so the mode always starts with
     * nothing selected.
     */
    fun setEditMode(open: Boolean) {
        binding.selectGroup.setVisibility(if (open) View.VISIBLE else View.GONE)
        mAdapter.editMode = open
        mAdapter.clearSelection()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DownloadListBinding.bind(inflater.inflate(R.layout.download_manage_layout, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.download_manager_menu)
        // Both menu items start hidden; item 0 appears only once a non-empty download list
        // arrives, and item 1 is hidden again after each progress event.
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = false
        binding.toolbar.setOnMenuItemClickListener(androidx.work.impl.q_2(this, 7))
        binding.toolbar.setNavigationOnClickListener(DownloadManageClickListener(this, 0))

        mStateHelper = StatusLayoutController(binding.downloadListState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, "")
            showErrorWithRetry(getString(R.string.something_went_wrong), DownloadManageClickListener(this@ChapterDownloadManageFragment, 1))
        }
        binding.downloadList.layoutManager = LinearLayoutManager(requireContext())
        binding.downloadList.adapter = mAdapter
        binding.downloadList.addOnItemTouchListener(AdManager(this))
        mAdapter.setOnItemClickListener(ItemClickDispatcher(this, 2))

        // Each emitted count is the number of selected rows and sets both the select-all box and
        // the delete button.
        mAdapter.selectionSubject.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(Function1Consumer(3, { count ->
            val checked = (count != null && count == mAdapter.data.size) || mAdapter.data.size == 0
            binding.selectAll.setChecked(checked)
            // With nothing selected, the delete button is greyed and disabled. Any other count is
            // written into download_delete_num, so a count of 2 shows that string formatted with
            // 2.
            if (count == 0) {
                binding.deleteCheckbox.setTextColor(Color.parseColor("#FFCCCCCC"))
                binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                binding.deleteCheckbox.text = getString(R.string.delete).lowercase(Locale.ROOT)
                binding.deleteCheckbox.isEnabled = false
            } else {
                binding.deleteCheckbox.setTextColor(Color.parseColor("#FF333333"))
                binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete)
                val text = getString(R.string.download_delete_num)
                val format = String.format(text, count)
                binding.deleteCheckbox.text = format
                binding.deleteCheckbox.isEnabled = true
            }
        })).let { disposables.add(it) }

        // Clicking the row toggles the selection: a checked box clears everything, and an
        // unchecked one selects every row.
        RxView.clicks(binding.selectAllGroup).subscribe(Function1Consumer(4, {
            if (binding.selectAll.isChecked()) {
                binding.selectAll.setChecked(false)
                mAdapter.clearSelection()
            } else {
                binding.selectAll.setChecked(true)
                // Selecting all fills the book ids and the row positions 0 to size-1. Emitting the
                // size then makes the observer above keep the box checked and enable delete.
                mAdapter.selectedIds.addAll(mAdapter.data.map { it.bookId })
                mAdapter.selectedCache.addAll(0 until mAdapter.data.size)
                mAdapter.selectionSubject.subject.onNext(mAdapter.data.size)
                mAdapter.notifyDataSetChanged()
            }
        })).let { disposables.add(it) }

        // An empty list shows the recommend-empty state and hides menu item 0; a non-empty list
        // replaces the adapter data and shows the content.
        mViewModel.downloadStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Function1Consumer(5, {
            if (it.isEmpty()) {
                mStateHelper.showEmptyRecommend()
                binding.toolbar.menu.getItem(0).isVisible = false
            } else {
                mAdapter.setList(it)
                mStateHelper.showContent()
                binding.toolbar.menu.getItem(0).isVisible = true
            }
        })).subscribe().let { disposables.add(it) }
        // A null recommendation changes nothing. Otherwise the empty state shows a three-column
        // grid whose adapter is filled after it is attached.
        mViewModel.removeStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(Function1Consumer(6, { recommend ->
            if (recommend != null) {
                mStateHelper.showEmptyRecommendList(getString(R.string.download_list_empty), recommend.name, GridLayoutManager(requireContext(), 3), mEmptyAdapter, DownloadManageItemClickListener(0, recommend, this), ActivityCenterItemDecoration(2))
                mEmptyAdapter.setList(recommend.books)
            }
        })).let { disposables.add(it) }
        // Each progress event resets the screen: selection cleared, item 1 hidden, item 0 shown
        // only if rows remain, and edit mode closed.
        mViewModel.progressSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Function1Consumer(7, {
            mAdapter.clearSelection()
            binding.toolbar.menu.getItem(1).isVisible = false
            binding.toolbar.menu.getItem(0).isVisible = mAdapter.data.size != 0
            setEditMode(false)
        })).subscribe().let { disposables.add(it) }
        mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(Function1Consumer(8, {
            // The emitted value is converted to an int and used as the adapter position to scroll
            // to.
            binding.downloadList.scrollToPosition(it!!.toInt())
        })).subscribe().let { disposables.add(it) }


        RxView.clicks(binding.taskDelete).subscribe(Function1Consumer(2, {
            // With no selected book ids the click does nothing and no dialog opens.
            if (mAdapter.selectedIds.isNotEmpty()) {
                val title = getString(R.string.tips)
                val desc = getString(R.string.download_list_delete_desc)
                val negative = getString(R.string.cancel_cap)
                val positive = getString(R.string.delete_cap)
                val dialog = NormalDialog()
                // The dialog gets its title, description and button labels as strings in its
                // arguments bundle.
                dialog.arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                }
                // On confirm, the view model removes the selected ids. If the worker's current
                // book is among them, the worker's downloadState is set to 2.
                dialog.onPositive = {
                    mViewModel.removeBooks(mAdapter.selectedIds)
                    if (mAdapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.bookId)) DownloadChaptersWorkerNovelCat.downloadState = 2
                    // Every selected book except the one the worker is handling is processed on the io scheduler
                    mAdapter.selectedIds.toHashSet().minus(DownloadChaptersWorkerNovelCat.bookId).forEach { id ->
                        val viewModel = mViewModel
                        // These tasks are held by the view model's disposables, so their lifetime
                        // follows the view model rather than this fragment's view.
                        viewModel.disposables.add(
                            Completable.fromAction(DispatchRunnable(viewModel, id, 2))
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                        )
                    }
                }
                // Shown through the child fragment manager with no tag.
                dialog.show(childFragmentManager, null)
            }
        })).let { disposables.add(it) }
    }

    /**
     * The analytics title "download_list" matches the screen URL returned below.
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "download_list")

    override fun getScreenUrl(): String? = "download_list"
}
