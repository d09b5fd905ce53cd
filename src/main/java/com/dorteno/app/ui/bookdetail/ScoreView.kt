package com.dorteno.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ScoreViewBinding

/**
 * The star bar a reader scores a book with (comment dialog, end-of-book rating): tells
 * onScoreChangeListener of each change and, on submitScore, sends the stars for bookId through
 * viewModel and tells the submit listener whether the server took them.
 */
class ScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ScoreViewBinding = ScoreViewBinding.inflate(LayoutInflater.from(context), this, true)
    val scoreBinding: ScoreViewBinding get() = binding

    var bookId: Int = INITIAL_VALUE
    var viewModel: BookScoreViewModel? = null
    var onScoreChangeListener: ((Float, Boolean) -> Unit)? = null
    private var onSubmitListener: ((Boolean) -> Unit)? = null

    init {
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            onScoreChangeListener?.invoke(rating, fromUser)
        }
    }

    @JvmName("changeListener")
    fun setOnScoreChangeListener(listener: (Float, Boolean) -> Unit) {
        onScoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: (Boolean) -> Unit) {
        onSubmitListener = listener
    }

    fun submitScore() {
        val model = viewModel ?: return
        model.postScore(bookId, binding.ratingBar.rating.toInt()) { onSubmitListener?.invoke(it) }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
