/*
 * Binds each feedback entry into a row: nickname, a time formatted from epoch seconds, content,
 * backNum, a type label looked up in a string array, a partly red tip, the avatar and up to four
 * attached images. Rows are recycled, so convert first hides every image slot and then shows only
 * the slots that have a url. The four image views are registered for child clicks so that the
 * fragment's item-child listener receives taps on them. LoadMoreModule supplies the paging footer
 * that the fragment completes, ends or fails.
 */
package com.dorteno.app.ui.feedback.user

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.model.UserFeed as FeedBackItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import image.CenterCropOptions
import com.bumptech.glide.load.resource.bitmap.Downsampler

class UserFeedBackAdapter :
    BaseQuickAdapter<FeedBackItem, BaseViewHolder>(R.layout.item_user_feed_back), LoadMoreModule {

    init {
        // Only views registered here are reported to the adapter's child-click listener.
        addChildClickViewIds(
            R.id.user_feed_img_one,
            R.id.user_feed_img_two,
            R.id.user_feed_img_three,
            R.id.user_feed_img_four
        )
    }

    override fun convert(helper: BaseViewHolder, item: FeedBackItem) {
        // item.time is in seconds, and Date expects milliseconds, hence the multiplication by
        // 1000.
        helper.setText(R.id.user_feed_nick, item.nick)
            .setText(
                R.id.user_feed_time,
                SimpleDateFormat(
                    context.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                ).format(Date(item.time * 1000L))
            )
            .setText(R.id.user_feed_content, item.content)
            .setText(R.id.user_feed_back_num, item.backNum.toString())
        val typeString =
            context.resources.getStringArray(R.array.use_feed_items)
                .run {
                    // For example, with a five-entry array, type 3 shows element 2, while type 0
                    // or type 6 shows an empty label instead of throwing.
                    val index = item.type
                    val countOfArray = size
                    // Feedback types are 1-based
                    if (countOfArray < index || index < 1) {
                        ""
                    } else {
                        this[index - 1]
                    }
                }
        // A recycled row may still show images from an earlier item, so all four slots are reset
        // here before the images loop below makes the needed ones visible again.
        helper.setText(R.id.user_feed_back_type, typeString)
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, !item.tipsVisible)

        // The red span covers characters 2 up to, but not including, the last character, so the
        // tip string must be at least three characters long.
        val ss = SpannableString(context.getString(R.string.tips_new_feed_back))
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#CE0000")),
            2,
            ss.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(R.id.user_feed_tips, ss)

        // The placeholder and the error image are both img_user, so a missing or failed avatar
        // still shows the default picture.
        Glide.with(context)
            .load(item.avatar)
            .apply(
                RequestOptions.placeholderOf(R.drawable.img_user)
                    .error(R.drawable.img_user)
                    .centerCrop()
                    .set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
            )
            .into(helper.getView<ImageView>(R.id.user_feed_avatar))

        val images = item.images
        if (!images.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
            // Only indexes 0 to 3 have a slot. For example, with six urls, the first four are
            // shown and the rest are ignored.
            images.forEachIndexed { index, url ->
                when (index) {
                    0 -> {
                        loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_one), url)
                    }
                    1 -> {
                        loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_two), url)
                    }
                    2 -> {
                        loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_three), url)
                    }
                    3 -> {
                        loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_four), url)
                    }
                }
            }
        } else {
            helper.setGone(R.id.img_group, true)
        }
    }

    companion object {
        /**
         * Makes the slot visible before loading, which undoes the reset done in convert.
         */
        private fun loadImage(view: AppCompatImageView, url: String) {
            view.visibility = View.VISIBLE
            Glide.with(view)
                .load(url)
                .apply(CenterCropOptions.create())
                .into(view)
        }
    }

    override fun getItemId(position: Int): Long {
        // Uses the feed's own id, widened to Long, as the row id.
        return getItem(position).id.toLong()
    }
}
