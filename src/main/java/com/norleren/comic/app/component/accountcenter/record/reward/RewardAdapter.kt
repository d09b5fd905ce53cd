/*
 * Binds reward records into a sectioned list. Header rows use item_record_header and show the
 * section's header text. Detail rows use item_record_detail and show the Reward held in the
 * section's t field: book name, date and time cut from its time string, and coin and premium
 * amounts followed by their unit strings. The list starts empty.
 */
package com.norleren.comic.app.component.accountcenter.record.reward

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.accountcenter.record.RecordSection
import com.norleren.comic.domain.model.Reward

import dmw.comicworld.app.R

class RewardAdapter : BaseSectionQuickAdapter<RecordSection, BaseViewHolder>(
        R.layout.item_record_detail,
        R.layout.item_record_header,
        arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: RecordSection?) {
        // Every non-header section must carry a Reward. A null item or any other type makes this
        // cast throw.
        with(item?.t as Reward) {
            val context = helper.itemView.context
            helper.setText(R.id.item_record_detail_name, bookName)
            // time needs at least 11 characters or substring throws. For a 19-character time, date shows
            // indices 5–10 and time the last 8.
            helper.setText(R.id.item_record_time_date, time.substring(5, 11))
            helper.setText(R.id.item_record_time_second, time.substring(11))
            helper.setText(R.id.item_record_detail_coin, "$coin${context.getString(R.string.coin_unit)}")
            helper.setText(R.id.item_record_detail_premium, "$premium${context.getString(R.string.premium_unit)}")
        }

    }

    override fun convertHead(helper: BaseViewHolder?, item: RecordSection?) {
        // The header layout's root view must be a TextView, or this cast throws.
        val view = helper?.itemView as TextView
        view.text = item?.header
    }
}
