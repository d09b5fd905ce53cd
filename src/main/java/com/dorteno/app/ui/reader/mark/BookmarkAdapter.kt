/*
 * Binds bookmark rows with a title, trimmed content and a formatted timestamp, plus two flags that
 * switch the text and divider colours.
 */
package com.dorteno.app.ui.reader.mark

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model.Bookmark

class BookmarkAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    /**
     * Read in convert, so flipping this or dividerTinted only reaches rows bound afterwards; rows
     * already shown keep their colours until they are rebound.
     */
    var mutedText = false
    var dividerTinted = false

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a Bookmark; any other type throws ClassCastException here.
        val bookmark = item as Bookmark
        helper.setText(R.id.title, bookmark.title)
            .setText(R.id.desc, bookmark.content.trim())

        val format = context.resources.getString(R.string.datetime_format_minute)
        // The pattern comes from a string resource and is applied in the device's default locale;
        // a new formatter is built for each bound row.
        val dateFmt = SimpleDateFormat(format, Locale.getDefault())

        val cal = Calendar.getInstance()
        cal.timeInMillis = bookmark.time
        val date = dateFmt.format(cal.time)

        helper.setText(R.id.time, date)
            .setTextColor(
                R.id.desc, if (mutedText) {
                    ContextCompat.getColor(context, R.color.color_A3A1A6)
                } else {
                    ContextCompat.getColor(context, R.color.color_333333)
                }
            )
            .setTextColor(
                R.id.time, if (mutedText) {
                    ContextCompat.getColor(context, R.color.color_A3A1A6)
                } else {
                    ContextCompat.getColor(context, R.color.color_333333)
                }
            )
            .setBackgroundResource(R.id.line, if (dividerTinted) R.color.color_EDEDED else R.color.color_1Afff)
    }
}
