/*
 * Builds the content tip for a book detail Epoxy model, choosing the text by isOrigin. The title
 * part is coloured, and the report phrase, if present, is made clickable. Tapping that phrase runs
 * the model's listener through TipsClickableSpan. Touches on the text view go through
 * TextViewTouchHandler.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.SingleTextBinding
import dmw.comicworld.app.R
import span.TextViewTouchHandler

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(val isOrigin: Boolean) : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    /**
     * Must be assigned before the report phrase is tapped, since the span calls it directly.
     */
    lateinit var listener: () -> Unit

    override fun SingleTextBinding.bind() {
        val titleTips = tvContentTips.context.resources.getString(R.string.book_detail_content_tip_title)
        val tipsDetail = tvContentTips.context.resources.getString(
            if (isOrigin) {
                R.string.book_detail_content_tip_origin
            } else {
                R.string.book_detail_content_tip_not_origin
            }
        )
        // The title comes first, so the title span below covers exactly indices 0 until
        // titleTips.length.
        val tips = titleTips + tipsDetail
        val spannableString = SpannableString(tips)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(tvContentTips.context, R.color.color_333333)),
            0,
            titleTips.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The clickable span runs from the first match of the report phrase to the end of the
        // whole text. For a 60-character tip with the phrase at 40, characters 40 to 59 become
        // clickable; with no match, nothing is clickable.
        tvContentTips.context.resources.getString(R.string.detail_report_small).let {
            val start = tips.indexOf(it)
            if (start != -1) {
                val pressedColor = Color.parseColor("#A3A1A6")
                val normalColor = Color.parseColor("#FFA9BEE2")
                spannableString.setSpan(TipsClickableSpan(this@DetailTopTips, pressedColor, normalColor), start, tips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        tvContentTips.text = spannableString
        val touchHandler = TextViewTouchHandler(tvContentTips)
        // The touch listener returns the handler's result, so that result decides whether the
        // event counts as consumed.
        tvContentTips.setOnTouchListener { _, event -> touchHandler.onTouchEvent(event) }
    }
}

/** The tips text view: the root of single_text is the text view itself. */
private val SingleTextBinding.tvContentTips get() = textView
