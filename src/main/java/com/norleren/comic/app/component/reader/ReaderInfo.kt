package com.norleren.comic.app.component.reader

/**
 * The reader's display settings: brightness out of maxBrightness, and the page theme.
 */
class ReaderInfo(@JvmField var brightness: Int, @JvmField var maxBrightness: Int) {
    @JvmField var theme: Int = 0
}
