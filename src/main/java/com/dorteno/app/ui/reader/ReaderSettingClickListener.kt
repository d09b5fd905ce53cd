/*
 * Handles the reader settings panel buttons, choosing by the type code fixed at construction: auto
 * brightness, the chapter catalog drawer, night theme, the more layout, chapter comments and font
 * size steps. Brightness work goes through settingChangeListener and the other fragment actions
 * through menuEventListener, each cast to ReaderCallbacks to reach the fragment. When that
 * listener is null, the fragment-side work is skipped. Every click is reported to Sensors tracking
 * at the end.
 */
package com.dorteno.app.ui.reader

import android.view.View
import androidx.core.view.GravityCompat
import com.facebook.appevents.i_2
import com.dorteno.app.ui.reader.dialog.comment.CommentsListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics

class ReaderSettingClickListener(
    private val settingView: ReaderSettingView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                //判断自动亮度是否开启
                val enable = !settingView.enabled
                settingView.enabled = !settingView.enabled
                val selectedDrawableId =
                    if (enable) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
                settingView.brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
                    selectedDrawableId,
                    0,
                    0,
                    0
                )
                // The seek bar is usable only while auto brightness is off.
                settingView.brightnessSeekBar.isEnabled = !settingView.enabled
                settingView.settingChangeListener?.let {
                    val isAuto = settingView.enabled
                    val brightness = settingView.brightnessSeekBar.progress
                    val fragment = (it as ReaderCallbacks).fragment

                    if (isAuto) {
                        // -1 hands the brightness back to the system
                        val window = fragment.requireActivity().window
                        val attributes = window.attributes
                        attributes.screenBrightness = -1.0f
                        window.attributes = attributes

                    } else {
                        val window = fragment.requireActivity().window
                        val attributes = window.attributes
                        // Manual brightness divides seek bar progress by 255, so progress 128
                        // gives about 0.502; negative progress falls back to -1.
                        attributes.screenBrightness =
                            if (brightness < 0) -1.0f else brightness / 255.0f
                        window.attributes = attributes
                    }
                }

            }

            1 -> settingView.menuEventListener?.let {
                val fragment = (it as ReaderCallbacks).fragment
                // An empty catalog adapter first asks the view model for chapter state; the drawer
                // still opens at once with whatever the adapter holds.
                if (fragment.mAdapter.isEmpty) {
                    fragment.readerViewModel().updateChapterState(false)
                }
                fragment.mAdapter.notifyDataSetChanged()
                val chapterId = fragment.readerViewModel().currentChapter().id
                val index = fragment.indexOfChapter(chapterId)
                val adapter = fragment.mAdapter
                // Marks the current chapter in the adapter and selects its row before the drawer
                // opens, with shouldScrollToCurrent set for a later scroll.
                adapter.currentChapterId = chapterId
                adapter.notifyDataSetChanged()
                fragment.binding.readerCatalog.setSelection(index)
                fragment.shouldScrollToCurrent = true
                fragment.binding.drawerLayout.openDrawer(GravityCompat.START)
                fragment.refreshView()
            }

            2 -> {
                settingView.menuEventListener?.let {
                    val fragment = (it as ReaderCallbacks).fragment
                    val theme = fragment.readerState.config.theme
                    // The mode property is taken from the theme before the switch: "1" when
                    // leaving day mode, "2" when leaving night mode.
                    SensorsAnalytics.setProperty("mode", if (!theme.isNight()) "1" else "2")
                    if (theme.isNight()) {
                        // Leaving night mode restores the theme kept in restoreTheme; otherwise
                        // the night theme is applied by name.
                        fragment.binding.readerSettingView.setTheme(
                            fragment.readerState.config.restoreTheme
                        )
                    } else {
                        fragment.binding.readerSettingView.setTheme("night_theme")
                    }
                }
            }

            3 -> settingView.setMoreLayout(true)
            4 -> {
                settingView.menuEventListener?.let {
                    val fragment = (it as ReaderCallbacks).fragment
                    CommentsListDialog.newInstance(
                        2,
                        fragment.bookId(),
                        fragment.readerViewModel().currentChapter().id,
                        fragment.readerViewModel().currentChapter().chapterCode,
                        0
                    ).show(fragment.childFragmentManager, "CommentsListDialog")
                }
            }

            5 -> {
                // Raises the font size progress by one, capped at progressMax: with a max of 10, 9
                // becomes 10 and 10 stays 10.
                settingView.fontSeekBar.progress =
                    if (settingView.fontSeekBar.progress < settingView.fontSeekBar.progressMax) {
                        settingView.fontSeekBar.progress + 1
                    } else {
                        settingView.fontSeekBar.progressMax
                    }
            }

            else -> {
                // Any other type lowers it by one with a floor of 1, so 3 becomes 2 and 1 stays 1.
                settingView.fontSeekBar.progress =
                    if (settingView.fontSeekBar.progress > 1) {
                        settingView.fontSeekBar.progress - 1
                    } else {
                        1
                    }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
