package com.dorteno.app.ui.reader.drawable

import android.content.Context
import androidx.core.content.ContextCompat
import dmw.comicworld.app.R

/**
 * Each drawable is loaded on first access and then reused, so every caller of one holder shares
 * the same instance and its bounds or tint. The !! throws if a resource cannot be loaded.
 */
class ChapterUnlockDrawable(private val context: Context) {

    val autoChecked by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_reader_brightness_selected)!!
    }

    val autoUnChecked by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_reader_brightness_normal)!!
    }

    val coinDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_mine_coins)!!
    }

    val gemsDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_mine_gems)!!
    }

    val offDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.bg_discount_icon)!!
    }

    val voucherDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_mine_vouchers)!!
    }

}
