/*
 * Binds each row of the activity center list: loads the banner into the row's image with Glide,
 * formats the start and end with the app's datetime_format_minute pattern in the default locale,
 * and shows either the ended label or the hot mark, never both.
 */
package com.dorteno.app.ui.activitycenter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.ActAll

/**
 * The activities of the activity center: banner image, title, the time span (seconds) and a
 * mark for an activity that has ended (status 2) or is hot.
 */
class ActivityCenterAdapter :
    BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_activity_center, mutableListOf()),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ActAll) {
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.act_item_image))
        val format = SimpleDateFormat(context.getString(R.string.datetime_format_minute), Locale.getDefault())
        // startTime and endTime are seconds, turned into milliseconds for Date; a start of 60
        // becomes 60000 ms.
        val time = format.format(Date(item.startTime * 1000L)) + " - " + format.format(Date(item.endTime * 1000L))
        holder.setText(R.id.act_item_title, item.title)
            .setText(R.id.act_item_time, time)
            .setText(R.id.act_item_state, if (item.status == 2) context.getString(R.string.activity_is_over) else "")
            .setGone(R.id.act_item_state, item.status != 2)
            .setGone(R.id.act_item_hot, !item.hot || item.status == 2)
    }
}
