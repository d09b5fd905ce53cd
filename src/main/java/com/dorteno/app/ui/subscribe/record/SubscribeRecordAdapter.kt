/*
 * Binds each subscribe record to a list row showing its cover, title, unlock time, what was
 * unlocked and what it cost. Items are typed Any?, so each one is cast on bind, and the detail
 * button is registered as a child click target for the fragment's listener.
 */
package com.dorteno.app.ui.subscribe.record

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import image.CenterCropOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.SubscribeRecord

class SubscribeRecordAdapter :
  BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_subscribe_record, ArrayList()), LoadMoreModule {
  init {
    addChildClickViewIds(R.id.item_subscribe_record_detail)
  }

  override fun convert(helper: BaseViewHolder, item: Any?) {
    // Any item that is not a SubscribeRecord throws ClassCastException here.
    item as SubscribeRecord

    val coverView = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
    Glide.with(context).load(item.image?.vert ?: "")
      .apply(
        RequestOptions().downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop())
      ).apply(CenterCropOptions.defaultOptions()).into(coverView)

    // Book records hide the detail button, so only chapter records can open the detail screen.
    if (item.isBook) {
      helper.setGone(R.id.item_subscribe_record_detail, true)
    } else {
      helper.setGone(R.id.item_subscribe_record_detail, false)
    }

    val unlockedChapters = if (item.isBook) {
      context.getString(R.string.subscribe_book_hint)
    } else {
      context.getString(R.string.subscribe_chapter_hint).format(item.chapterIndex)
    }
    val coins = item.coins
    val vouchers = item.vouchers
    // The cost text depends on which currency was spent: coins 0 and vouchers 5 shows vouchers
    // only, coins 10 and vouchers 0 shows coins only, and both nonzero shows both; when both are
    // 0, the first branch wins.
    val unlockedCount = when {
      coins == 0 -> context.getString(R.string.my_unlocked_record_cost_vouchers).format(vouchers)
      vouchers == 0 -> context.getString(R.string.my_unlocked_record_cost_coins).format(coins)
      else -> context.getString(R.string.my_unlocked_record_cost).format(coins, vouchers)
    }
    // unlockTime is in seconds and Date takes milliseconds, so 1700 becomes 1700000 ms before
    // formatting.
    helper
      .setText(R.id.item_subscribe_record_title, item.title)
      .setText(
        R.id.item_subscribe_record_time,
        SimpleDateFormat(
          context.getString(R.string.datetime_format_seconds),
          Locale.getDefault(),
        ).format(Date(item.unlockTime * 1000L))
      )
      .setText(R.id.item_subscribe_unlocked_chapter, unlockedChapters)
      .setText(R.id.item_subscribe_record_count, unlockedCount)
  }
}
