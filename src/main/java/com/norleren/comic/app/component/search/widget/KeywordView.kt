/*
 * Lays out a search keyword and its delete icon side by side. With zero width and weight 1, the
 * text takes all the width the icon leaves, so a long keyword wraps instead of pushing the icon
 * off. Only the icon reacts to the listener given to setOnDeleteClickListener.
 */
package com.norleren.comic.app.component.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dmw.comicworld.app.R

/**
 * One row of the search history: the keyword, and a delete icon at its end.
 */
class KeywordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val keywordText = TextView(context)
    private val deleteView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(keywordText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        deleteView.setImageResource(R.drawable.ic_keyword_delete)
        addView(deleteView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setKeyword(keyword: String) {
        keywordText.text = keyword
    }

    fun setOnDeleteClickListener(listener: OnClickListener) {
        deleteView.setOnClickListener(listener)
    }
}
