package com.norleren.comic.app.component.reader

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import dmw.comicworld.app.R

/**
 * The offer of a locked chapter: its title and price, the user's balance, a box to buy the next
 * locked chapters as they are opened, and the button that buys the chapter (or opens the top-up
 * when the balance is short, canSubscribe false).
 */
class EmptyChapterView(context: Context) : LinearLayout(context) {
    var canSubscribe = false
        private set

    private val title = TextView(context).apply { id = R.id.empty_chapter_title }
    private val price = TextView(context).apply { id = R.id.empty_chapter_price }
    private val surplus = TextView(context).apply { id = R.id.empty_chapter_surplus }
    private val auto = CheckBox(context).apply {
        id = R.id.empty_chapter_auto
        setText(R.string.setting_auto_subscibe)
    }
    private val submit = Button(context).apply { id = R.id.empty_chapter_submit }

    init {
        orientation = VERTICAL
        // in the middle of the page, clear of the reader's toolbar and bottom bar laid over it
        gravity = Gravity.CENTER
        addView(title)
        addView(price)
        addView(surplus)
        addView(auto)
        addView(submit)
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setPriceText(text: String) {
        price.text = text
    }

    fun setSurplusText(text: CharSequence) {
        surplus.text = text
    }

    fun setSubmitButton(text: String, canSubscribe: Boolean) {
        submit.text = text
        this.canSubscribe = canSubscribe
    }

    /** The listener gets whether the next locked chapters are to be bought as well. */
    fun setOnSubmitClickListener(listener: (Boolean) -> Unit) {
        submit.setOnClickListener { listener(auto.isChecked) }
    }
}
