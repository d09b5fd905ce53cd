package com.norleren.comic.app.component.reader

import android.support.v4.app.Fragment

/**
 * A reader screen that may consume the back key before its activity does.
 */
abstract class BaseReaderFragment : Fragment() {
    /** True when the back key was used up here. */
    abstract fun onBackPressed(): Boolean

    fun handleBackPressed(): Boolean = onBackPressed()
}
