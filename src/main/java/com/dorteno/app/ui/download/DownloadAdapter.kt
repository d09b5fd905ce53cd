/*
 * Binds each chapter download option to a row: a title from the chapter count, a description
 * chosen by price and selection, the original price, and for discounted options a discount label
 * and a struck-through price. The row whose adapter position equals selectedPosition is drawn as
 * selected, and changing that field shows only after the rows are rebound.
 */
package com.dorteno.app.ui.download

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.ChapterDownloadItem

class DownloadAdapter :
    BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.chapter_download_item) {

    //当前选中的下载选项
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ChapterDownloadItem) {
        val chapterNum = item.chapterNum
        // A chapter count of -1 marks the option for all chapters; any other count, such as 10, is
        // formatted into the next-chapters string.
        val mainTitle = if (chapterNum == -1) {
            context.getString(R.string.download_chapter_num_all)
        } else {
            String.format(
                context.getString(R.string.download_chapter_num_next),
                item.chapterNum
            )
        }
        val originPrice = item.originPrice
        // Free options (price 0) switch between the downloaded and download texts by
        // item.selected; priced options always use the general text, and each is formatted with
        // the chapter title.
        val descFormat = context.getString(
            if (originPrice == 0) {
                if (item.selected) {
                    R.string.download_list_downloaded_desc
                } else {
                    R.string.download_list_download_desc
                }
            } else {
                R.string.download_list_desc
            }
        )
        // The discount label is hidden when discount is 1 or more, so a value such as 0.8 shows it
        // and 1 hides it.
        holder.setText(R.id.download_title, mainTitle)
            .setText(R.id.original_price, originPrice.toString())
            .setText(
                R.id.download_desc,
                String.format(descFormat, item.chapterTitle)
            ).setText(
                R.id.download_discount,
                context.getString(
                    R.string.download_chapter_discount,
                    //去掉字符串里面的减号，在页面设置
                    item.discountRelief.replace("-", "")
                )
            ).setGone(
                R.id.download_discount,
                item.discount >= 1
            )
        val originPriceView = holder.getView<TextView>(R.id.original_price)
        // Rows are reused, so both branches must set the flag and colour explicitly; changing only
        // one side would leave a stale strike-through from an earlier item.
        if (item.discount < 1) {
            originPriceView.apply {
                // Only the strike-through flag is toggled; both branches set
                // it because rows are reused.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                setTextColor(context.resources.getColor(R.color.color_A3A1A6))
            }
        } else {
            originPriceView.apply {
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                setTextColor(context.resources.getColor(R.color.color_333333))
            }
        }
        val downloadItem = holder.getView<View>(R.id.download_item)
        // Compared against the binding position at bind time, so with the default 0 the first row
        // starts selected.
        downloadItem.isSelected = selectedPosition == holder.bindingAdapterPosition
        holder.getView<View>(R.id.selected_view).isSelected = selectedPosition == holder.bindingAdapterPosition
    }
}
