package com.dorteno.app.ui.reader

/**
 * Told by [ReaderSettingView] when a setting of the reader changes.
 */
interface SettingChangeListener {
    fun setFontSize(fontSize: Int)
}
