/*
 * Binds each SubscribeRecord to an item_subscribe_record row: its name, its cost in coin and
 * premium with units, a count line and its time.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.SubscribeRecord
import dmw.comicworld.app.R

/** A row of what the user spent on a book. */
class SubscribeRecordAdapter : BaseQuickAdapter<SubscribeRecord, BaseViewHolder>(R.layout.item_subscribe_record) {
    /**
     * For coin 30 and premium 5, the cost reads 30 with coin_unit, then " | ", then 5 with
     * premium_unit. Type 1 picks the whole-book string; any other type picks the chapters string.
     * Both strings are formatted with count.
     */
    override fun convert(helper: BaseViewHolder, item: SubscribeRecord) {
        val context = helper.itemView.context
        helper.setText(R.id.item_subscribe_record_name, item.name)
                .setText(R.id.item_subscribe_record_cost, "${item.coin}${context.getString(R.string.coin_unit)} | " +
                        "${item.premium}${context.getString(R.string.premium_unit)}")
                .setText(R.id.item_subscribe_record_count, context.getString(
                        if (item.type == 1) R.string.subscribe_record_whole else R.string.subscribe_record_chapters, item.count))
                .setText(R.id.item_subscribe_record_time, item.time)
    }
}
