package com.norleren.comic.app.widget

import android.view.View

/** Makes the view visible and hands it on. */
fun <T : View> T.show(): T {
    visibility = View.VISIBLE
    return this
}

/** Takes the view out of the layout and hands it on. */
fun <T : View> T.hide(): T {
    visibility = View.GONE
    return this
}
