package com.norleren.comic.app.component.bookrecommend.bookstore.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * The time left of a limited-free offer on a store title, as the text set on it.
 */
class LimitChronometer(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
