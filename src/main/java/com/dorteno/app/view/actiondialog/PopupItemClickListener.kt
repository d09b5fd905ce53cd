/*
 * Handles a tap on a book in the exit dialog's list. It opens the book detail screen for the
 * adapter's item id at that position with source "popup", logs a popup click with source code "1",
 * and then closes the dialog.
 */
package com.dorteno.app.view.actiondialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import group.deny.app.analytics.SensorsAnalytics
import model.ActionDetail

class PopupItemClickListener constructor(
    private val popUpActionDetailAdapter: DialogType4.ExitDialogUserActionPopActionDetailAdapter,
    private val exitActionDialog: ExitActionDialog,
    private val detail: ActionDetail
) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        BookDetailActivity.start(
            exitActionDialog.context,
            popUpActionDetailAdapter.getItemId(position).toString(),
            "popup"
        )

        SensorsAnalytics.trackPopupClick(detail.id.toString(),"1",detail.page, detail.itemType, detail.itemSource)

        // Dismissing comes last, after the start call has used the dialog's context.
        exitActionDialog.dismiss()
    }
}
