/*
 * Binds the rows of a feedback thread in a list that can load more. The adapter picks each row's
 * layout from the item's type through the mapping set up in init. convert then dispatches on the
 * item's class and hands bindRow the content, time, image urls and the image view ids of that
 * layout. Only reply rows also set a nickname.
 */
package com.dorteno.app.ui.feedback.detail

import android.view.View
import android.widget.ImageView
import app.feedback.Header
import app.feedback.Reply
import app.feedback.UserReply
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import feedback.Feedback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of a feedback thread: the first feedback as header (type 1), the service's replies
 * (type 2) and the user's later feedback (type 3), each with its text, time and up to four images.
 */
class DetailAdapter : BaseMultiItemQuickAdapter<Feedback, BaseViewHolder>(ArrayList()), LoadMoreModule {

    /**
     * Types 1, 2 and 3 map to the header, reply and user reply layouts, so each item's type must
     * be one of these.
     */
    init {
        addItemType(1, R.layout.item_feed_detail_header)
        addItemType(2, R.layout.item_feed_detail_reply)
        addItemType(3, R.layout.item_feed_detail_user_reply)
    }

    override fun convert(holder: BaseViewHolder, item: Feedback) {
        // An item of any other Feedback class binds nothing.
        when (item) {
            is Header -> bindRow(holder, item.feedback.content, item.feedback.time, item.feedback.images, IMAGES_HEADER)
            is Reply -> {
                holder.setText(R.id.feedback_detail_nick, item.reply.nickname)
                bindRow(holder, item.reply.content, item.reply.time, item.reply.images, IMAGES_REPLY)
            }
            is UserReply -> bindRow(holder, item.userReply.content, item.userReply.time, item.userReply.images, IMAGES_USER_REPLY)
        }
    }

    private fun bindRow(holder: BaseViewHolder, content: String, time: Long, images: List<String>, imageIds: IntArray) {
        // time is in seconds and is multiplied into milliseconds for Date, so 90 becomes 90000.
        // The pattern comes from a string resource and uses the default locale.
        holder.setText(R.id.feedback_detail_content, content)
            .setText(
                R.id.feedback_detail_time,
                SimpleDateFormat(context.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(time * 1000L))
            )
        // Up to four images; the slots past the last image stay hidden.
        imageIds.forEachIndexed { index, id ->
            val view = holder.getView<ImageView>(id)
            val url = images.getOrNull(index)
            // Visibility is set in both cases because recycled rows keep old state. With two urls,
            // slots 1 and 2 show and slots 3 and 4 hide, and any url past the fourth is not shown.
            view.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) {
                Glide.with(view).load(url).into(view)
            }
        }
    }

    companion object {
        /**
         * Each layout names its four image slots differently, so each row type has its own ids, in
         * display order.
         */
        private val IMAGES_HEADER = intArrayOf(
            R.id.feedback_detail_image_1, R.id.feedback_detail_image_2, R.id.feedback_detail_image_3, R.id.feedback_detail_image_4
        )
        private val IMAGES_REPLY = intArrayOf(
            R.id.feedback_reply_image_1, R.id.feedback_reply_image_2, R.id.feedback_reply_image_3, R.id.feedback_reply_image_4
        )
        private val IMAGES_USER_REPLY = intArrayOf(
            R.id.feedback_reply_user_image_1, R.id.feedback_reply_user_image_2, R.id.feedback_reply_user_image_3, R.id.feedback_reply_user_image_4
        )
    }
}
