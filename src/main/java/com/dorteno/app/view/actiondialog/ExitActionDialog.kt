package com.dorteno.app.view.actiondialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import dmw.comicworld.app.R
import app.binding.DialogListBinding
import group.deny.app.analytics.SensorsAnalytics
import model.ActionDetail

/**
 * Exit dialog that shows detail.books as a vertical list. Its events use source code "1", while
 * typed dialogs use "2".
 */
class ExitActionDialog(context: FragmentActivity) : BaseActionDialog(context) {
    lateinit var mBinding: DialogListBinding
    var itemIds: ArrayList<Int> = arrayListOf()

    /**
     * Stores the listener in confirmListener. This dialog's own views never call it.
     */
    override fun setPrimaryListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun bindListeners() {
        // Cancel dismisses first and then logs a cancel event, and only when detail is set.
        mBinding.dialogActionCancel.setOnClickListener {
            this@ExitActionDialog.dismiss()
            this@ExitActionDialog.detail?.let {
                SensorsAnalytics.trackPopupCancel(it.id.toString(),"1", it.page,it.itemType, it.itemSource)
            }
        }
    }

    override fun inflateBinding() {
        mBinding =
            DialogListBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.dialog_user_action_type4,
                    null,
                    false
                )
            )
        createDialog(mBinding.rootView)
    }

    override fun setSecondaryListener(listener: View.OnClickListener) {
        actionListener = listener
    }

    /**
     * Every call appends all item ids to itemIds, which is never cleared, so binding twice
     * doubles them.
     */
    override fun bindDetail(detail: ActionDetail) {
        this.detail = detail
        mBinding.userActionTitle.text = detail.title
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mBinding.dialogType4List.layoutManager = layoutManager
        val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()

        adapter.setOnItemClickListener(
            PopupItemClickListener(
                adapter,
                this@ExitActionDialog,
                detail
            )
        )
        // detailId is set before the data, so the adapter has it when it binds the new items.
        adapter.detailId = detail.id
        adapter.setNewData(detail.books.toMutableList())
        mBinding.dialogType4List.adapter = adapter
        detail.books.forEach {
            itemIds.add(it.id)
        }

        SensorsAnalytics.trackPopupShow(detail.id.toString(),"1", detail.page,detail.itemType,detail.itemSource)
    }

}
