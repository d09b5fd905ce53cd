/*
 * Binds each ChapterSubscribeRecord to a row with its title, unlock time and cost, and adds
 * load-more paging through LoadMoreModule. The detail button is registered as a child click so the
 * fragment's listener can open the batch log.
 */
package com.dorteno.app.ui.subscribe.chaptersub

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.ChapterSubscribeRecord

class ChapterSubscribeAdapter :
    BaseQuickAdapter<ChapterSubscribeRecord, BaseViewHolder>(
        R.layout.item_chapter_record,
        mutableListOf()
    ), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.item_chapter_record_detail)
    }

    override fun convert(helper: BaseViewHolder, item: ChapterSubscribeRecord) {

        // ticket format
        val coins = item.coins
        val vouchers = item.vouchers
        // A zero coin count shows vouchers only, a zero voucher count shows coins only, and
        // otherwise both are shown; for example, coins 0 and vouchers 5 use the vouchers-only
        // string.
        val ticketText = if (coins == 0) {
            String.format(context.getString(R.string.my_unlocked_record_cost_vouchers), vouchers)
        } else if (vouchers == 0) {
            String.format(context.getString(R.string.my_unlocked_record_cost_coins), coins)
        } else {
            String.format(
                context.getString(R.string.my_unlocked_record_cost),
                coins,
                vouchers
            )
        }

        // The record time is in seconds, so it is multiplied by 1000 for Date; the detail button
        // is removed when the record has no batch log.
        helper.setText(R.id.item_chapter_record_title, item.title)
            .setText(
                R.id.item_subscribe_unlocked_chapter_time,
                SimpleDateFormat(
                    context.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                ).format(Date(item.time * 1000L))
            )
            .setText(R.id.item_chapter_record_count, ticketText)
            .setGone(R.id.item_chapter_record_detail, !item.hasBatchLog)
    }
}
