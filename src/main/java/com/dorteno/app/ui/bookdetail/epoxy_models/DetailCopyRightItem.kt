package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.CopyrightInfoBinding
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import java.text.DecimalFormat
import app.model.Book

class DetailCopyRightItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflates with attachToRoot false and adds the view by hand, so this runs once, on first
     * access, and later binds reuse the same children.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, this, false)
        addView(view)
        CopyrightInfoBinding.bind(view)
    }

    lateinit var book: Book

    var listener: ((Boolean) -> Unit)? = null
    var listenerReport: (() -> Unit)? = null

    fun bindBook() {

        run {
            val wordCount = book.wordCount
            val locale = AppComponents.userLocale
            var number = wordCount.toFloat()

            var unit = ""

            // Picks the largest scale the count reaches, so 1,234,567 becomes 1.234567 with unit
            // M. The billions step applies only to Spanish, so in other languages 2,000,000,000
            // shows as 2000M, and counts under 1,000 get no unit.
            when {
                wordCount >= 1_000_000_000 && locale.language == "es" -> {
                    number /= 1_000_000_000
                    unit = "mil millones"
                }
                wordCount >= 1_000_000 -> {
                    number /= 1_000_000
                    unit = if (locale.language == "es") {
                        "millones"
                    } else {
                        "M"
                    }
                }
                wordCount >= 1_000 -> {
                    number /= 1_000
                    unit = if (locale.language == "es") {
                        "mil"
                    } else {
                        "K"
                    }
                }
            }

            // Keeps at most one decimal, then cuts a trailing dot and zeros, so 1.234567 prints as
            // 1.2.
            val numberStr = DecimalFormat("####.#")
                .format(number)
                .replaceFirst("\\.[0]+\$".toRegex(), "")

            binding.wordInfo.text = resources.getString(R.string.detail_word_info, numberStr + unit)
        }

        binding.ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)
        binding.copyrightAuthor.text = context.getString(R.string.detail_author_info,
                if (book.author.isEmpty()) {
                    "-- --"
                } else {
                    book.author
                })

        binding.publishInfo.text =
                if (book.publishTime.isNotEmpty()) {
                    context.getString(R.string.published_info, context.getString(R.string.app_name), book.publishTime)
                } else {
                    "-- --"
                }

        // listenerReport is read at click time, so a listener assigned after binding still
        // receives the click.
        binding.detailBottomReportView.setOnClickListener {
            listenerReport?.invoke()
        }

        val isOrigin = book.copyrightType == 1 && book.chapterCount > 0 && book.author.isNotEmpty()

        val prefix = context.resources.getString(R.string.book_detail_content_tip_title)
        val content = context.resources.getString(if (isOrigin) {
            R.string.detail_copy_right_origin
        } else {
            R.string.detail_copy_right_not_origin
        })

        val combinedString = prefix + content

        val spannable = SpannableString(combinedString)
        // Only the range from 0 until prefix.length is recolored; the content keeps the view's own
        // text color.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
            0,
            prefix.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tvOriginDes.text = spannable

    }

    companion object {
        const val NO_VALUE = 0
    }
}
