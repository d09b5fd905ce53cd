/*
 * Reacts to taps in the chapter catalog: a tap on the chapter already being read only reports the
 * click to Sensors analytics, while any other chapter closes the drawer, shows loading, records
 * pendingChapterId and asks the reader view model to load it from position 0.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterItemClickListener(private val fragment: ReaderFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val chapter = fragment.mAdapter.chapters[position]

        if (chapter.id == fragment.readerViewModel().currentChapter().id) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            return
        }

        fragment.binding.drawerLayout.closeDrawers()
        fragment.setLoading(true)
        fragment.pendingChapterId = chapter.id
        fragment.readerViewModel().getCurrentChapter(chapter.id, 0L, false)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
