/*
 * Renders the book's score and comment count in the add-a-comment row and forwards taps on the
 * see-all control to listener. bindScoreInfo reads bookDetailScoreInfo, which must be set first. A
 * positive score gets large bold text. Otherwise, a no-score message is shown, sized by its
 * length.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookDetailCommentBinding
import dmw.comicworld.app.R
import app.model.BookDetailScoreInfo

class DetailCommentAddItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: (() -> Unit)? = null
    lateinit var bookDetailScoreInfo: BookDetailScoreInfo

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.detail_add_a_comment, this, false)
        addView(view)
        BookDetailCommentBinding.bind(view)
    }

    fun bindScoreInfo() {
            // Zero or negative scores count as no score.
            if (bookDetailScoreInfo.bookScore > 0) {
                // The unit label stays visible only if the layout gave it text; blank unit text
                // hides it.
                val displayScore =
                    if (binding.detailCommentBookScoreUnit.text.isNotEmpty()) View.VISIBLE else View.GONE
                binding.detailCommentBookScoreUnit.visibility = displayScore
                // One decimal place, rounded by String.format: a score of 8.26 shows as "8.3".
                binding.detailCommentBookScore.text =
                    String.format("%.1f", bookDetailScoreInfo.bookScore)
                binding.detailCommentBookScore.textSize = 22f
                binding.detailCommentBookScore.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.detailCommentBookScore.text =
                    context.resources.getString(R.string.detail_no_score)
                binding.detailCommentBookScoreUnit.visibility = View.GONE
                if (binding.detailCommentBookScore.text.length > 14) {
                    //如果文案过长 换成小字体 防止截断
                    binding.detailCommentBookScore.textSize = 16f
                } else {
                    binding.detailCommentBookScore.textSize = 18f
                }
                binding.detailCommentBookScore.typeface = Typeface.DEFAULT
            }

            // A count of 0 or less shows the no-comments string, 1 to 49 a fixed string without
            // the number, and 50 or more the info string with the count filled in, e.g. 120 puts
            // "120" in its placeholder.
            binding.detailCommentPeoples.text = when {
                bookDetailScoreInfo.commentNum <= 0 -> context.resources.getString(R.string.detail_no_comments)
                bookDetailScoreInfo.commentNum < 50 -> context.resources.getString(R.string.detail_commentnum_less50)
                else -> context.resources.getString(R.string.detail_commentnum_info)
                    .format(bookDetailScoreInfo.commentNum.toString())
            }


        // Set on every bind; the current listener value is read when the tap happens.
        binding.bookDetailCommentAll.setOnClickListener {
            listener?.invoke()
        }

        }

    companion object {
        const val viewType = 0
    }
}
