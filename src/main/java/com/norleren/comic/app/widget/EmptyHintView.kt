/*
 * Shows a centred text view with a picture above its hint, used to fill a list that has no items.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

/**
 * What a list shows when it has nothing: a picture above a hint.
 */
class EmptyHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    enum class EmptyStateType { EMPTY }

    init {
        gravity = Gravity.CENTER
    }

    /**
     * type is not read. The image is the top compound drawable, sized to its intrinsic bounds.
     */
    fun setState(type: EmptyStateType, imageRes: Int, hint: CharSequence) {
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
        text = hint
    }

    /**
     * Does the same as setState.
     */
    fun show(type: EmptyStateType, imageRes: Int, hint: CharSequence) = setState(type, imageRes, hint)
}
