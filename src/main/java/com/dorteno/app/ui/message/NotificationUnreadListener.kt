package com.dorteno.app.ui.message

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorteno.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R

/**
 * One instance serves the toolbar menu, the activity result and the refresh layout of a single
 * NotificationFragment.
 */
internal class NotificationUnreadListener(
    private val fragment: NotificationFragment
) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {

    // Pull-to-refresh: ignored while editing, otherwise reloads the first page.
    override fun onRefresh() {
        if (fragment.isEditMode) {
            // The refresh is swallowed in edit mode, so the spinner has to be stopped here or it
            // stays visible.
            fragment.binding!!.messageListRefresh.isRefreshing = false
        } else {
            val viewModel = fragment.viewModel
            viewModel.disposables.clear()
            viewModel.requestMessageList(pullRefresh = false)
        }
    }

    // Hides the unread badge of the category the user came back from.
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        // These are the same category codes NotificationClickListener passes to newIntent: 1, 3, 4
        // and 5. A missing extra falls back to 2, which hides no badge.
        when (data.getIntExtra("type", 2)) {
            1 -> {
                fragment.binding!!.header.systemUnread.visibility = View.GONE
            }
            3 -> {
                fragment.binding!!.header.commentUnread.visibility = View.GONE
            }
            4 -> {
                fragment.binding!!.header.followUnread.visibility = View.GONE
            }
            5 -> {
                fragment.binding!!.header.writerUnread.visibility = View.GONE
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.notification_edit -> {
                fragment.isEditMode = true
                fragment.binding!!.toolbar.setNavigationIcon(R.drawable.ic_toolbar_close)
                // Assumes the menu holds at least two items. Editing hides the first and shows the
                // second.
                fragment.binding!!.toolbar.menu.getItem(0).isVisible = false
                fragment.binding!!.toolbar.menu.getItem(1).isVisible = true
                // Pull-to-refresh stays off while editing, so the list is not reloaded under a
                // selection.
                fragment.binding!!.messageListRefresh.isEnabled = false
                // Only type 2 hides the header in edit mode.
                if (fragment.type == 2) {
                    fragment.binding!!.header.headLayout.visibility = View.GONE
                }
                fragment.controller.enterEditMode()
            }
            R.id.notification_delete -> {
                // With nothing selected, the delete item does nothing.
                if (fragment.controller.selectedItems.isNotEmpty()) {
                    var title = fragment.getString(R.string.notification_delete_dialog_title)
                    var desc = fragment.getString(R.string.notification_delete_dialog_multi_desc)
                    var negative: String? = fragment.getString(R.string.cancel)
                    var positive: String? = fragment.getString(R.string.notification_delete_dialog_delete)
                    val dialog = NormalDialog()
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", desc)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.arguments = bundle
                    // Messages are deleted only from the dialog's positive button, never directly
                    // from the menu.
                    dialog.onPositive = NotificationFragment.DeleteSelectedAction(fragment)
                    NormalDialog.showIn(dialog, fragment.childFragmentManager)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Reports the click as not consumed.
        return false
    }

}
