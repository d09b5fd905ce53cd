/*
 * Binds each BatchSubscribeRecord row to item_batch_record by setting only its title, and the
 * LoadMoreModule interface gives the list the load-more footer that the fragment drives.
 */
package com.dorteno.app.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.BatchSubscribeRecord

class BatchSubscribeLogAdapter :
    BaseQuickAdapter<BatchSubscribeRecord, BaseViewHolder>(R.layout.item_batch_record, mutableListOf()), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BatchSubscribeRecord) {
        helper.setText(R.id.item_batch_record_title, item.title)
    }
}
