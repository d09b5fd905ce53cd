/*
 * Acts as one click listener whose behaviour is chosen by actionType. Action 0 opens the
 * more-options dialog, 1 the recommend dialog, 2 history, 3 search, and 4 enters shelf edit mode.
 * Any other value invokes a recommend item's callback. The target is cast to LibraryFragment for 0
 * to 4 and to LibraryRecommendItem otherwise, and every path ends by tracking the click.
 */
package com.dorteno.app.ui.library

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding.FolderPageBinding
import com.facebook.appevents.i_2
import com.dorteno.app.ui.history.HistoryActivity
import com.dorteno.app.ui.library.dialog.LibraryMoreDialog
import com.dorteno.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import android.content.Intent

class LibraryClickListener(
    val target: Any,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
        val fragment = target as LibraryFragment
        val folderId = fragment.viewModel.pageIndex
        val shelfSize = fragment.viewModel.pageSize
        val dialog = LibraryMoreDialog()
        // The dialog gets the view model's current filter (pageIndex) and sort (pageSize) as its starting values.
        dialog.arguments = bundleOf(
            "filter" to folderId,
            "sort" to shelfSize
        )
        // The download and unlocked actions run their handler first and then dismiss the dialog.
        // The filter and sort actions dismiss it before opening their own dialog.
        dialog.openDownLoadAction = {
            OpenDownloadManage(dialog)()
            dialog.dismiss()
        }
        dialog.openUnlockedAction = {
            SubscribeRecordEntry(fragment, dialog)()
            dialog.dismiss()
        }
        // The filter and sort dialogs write the choice back to the view model and reload the
        // shelf.
        dialog.filterAction = {
            dialog.dismiss()
            ShowFilterDialog(fragment)()
        }
        dialog.sortAction = {
            dialog.dismiss()
            ShowSortDialog(fragment)()
        }
        // The dialog is shown through the fragment's child fragment manager under the tag
        // LibraryMoreDialog.
        dialog.show(fragment.childFragmentManager, "LibraryMoreDialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            1 -> {
        val fragment = target as LibraryFragment
        // Without a loaded recommend there is nothing to show.
        fragment.viewModel.recommend?.let { RecommendDialogShower(fragment)(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            2 -> {
        val fragment = target as LibraryFragment
        fragment.requireContext().run {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
        // Each history click logs the same event name through both i_2.a and i_2.b.
        i_2.a.logEvent(null, "lib_history_click")
        i_2.b.analytics.logEvent("lib_history_click", null)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            3 -> {
        val fragment = target as LibraryFragment
        // The fragment's menu items are updated before the search screen is launched.
        fragment.updateMenuItems()
        fragment.requireContext().run {
            startActivity(Intent(this, SearchActivity::class.java))
        }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            4 -> {
        val fragment = target as LibraryFragment
        // Edit mode needs at least one item in selectAdapter, and isLoaded must be true. Otherwise
        // the click is only tracked.
        if (fragment.selectAdapter.data.size==0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (!fragment.isLoaded) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Clears isLoaded and pushes true to menuClicks, the same two steps the cancel menu item
        // takes when edit mode is left.
        fragment.isLoaded = false
        fragment.viewModel.menuClicks.onNext(true)
        val binding = fragment.binding as FolderPageBinding
        // Hides history, edit and more and shows cancel. LibraryActionHandler.onMenuItemClick
        // reverses this.
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        fragment.setSelectMode(true)
        // The folder name mode changes only when the folder background is visible and the name
        // field is not focusable.
        if (binding.bgFolderView.isVisible) {
            if (!binding.etFolderName.isFocusable) {
                fragment.updateFolderNameMode(false, false, false)
            }
        }
        i_2.a.logEvent(null, "lib_edit_click")
        i_2.b.analytics.logEvent("lib_edit_click", null)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            else -> {
        // If the recommend item has no listener, the click does nothing beyond tracking.
        val libraryRecommendItem = target as LibraryRecommendItem
        libraryRecommendItem.listener?.invoke(libraryRecommendItem.book, libraryRecommendItem.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
    }
}
