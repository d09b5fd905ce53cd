/*
 * Declares a factory, called as a no-argument function typed to yield a Drawable, that is built
 * around a ChapterEndAdDrawable.
 */
package com.dorteno.app.ui.reader

import android.graphics.drawable.Drawable

class DecorationImageFactory(
        private val drawable: ChapterEndAdDrawable
) : () -> Drawable {
    override fun invoke(): Drawable {
        throw NullPointerException()
    }
}
