/*
 * Handles a tap on a book row in the DialogType4 list. It reads the book id through the adapter's
 * getItemId and opens BookDetailActivity for it with the source "popup". It then records a popup
 * click with the detail's id, page, item type and source, and dismisses the dialog.
 */
package com.dorteno.app.view.actiondialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import group.deny.app.analytics.SensorsAnalytics
import model.ActionDetail

class ItemClickListener(
    private val detailAdapter: DialogType4.ExitDialogUserActionPopActionDetailAdapter,
    private val dialog: DialogType4,
    private val detail: ActionDetail
) :
    OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        detailAdapter.getItemId(position).toString()
        BookDetailActivity.start(
            dialog.context,
            detailAdapter.getItemId(position).toString(),
            "popup"
        )

        SensorsAnalytics.trackPopupClick(
            detail.id.toString(),
            "1",
            popupPosition = detail.page,
            eventId = detail.itemType,
            groupId = detail.itemSource
        )

        // Dismisses only after the detail screen has been started and the click recorded.
        dialog.dismiss()
    }
}
