/*
 * Drives FilterLayout inside a plain AppCompatActivity: it picks status chips through the static
 * onButtonClick, then submits or taps outside the panel, and records each submit as changed flag,
 * status and sort. Picks are staged: statusResult holds the pending pick and statusSelection the
 * last submitted one, which a cancel restores. The NovelServer starts once before the class and
 * stops after it.
 */
package com.dorteno.app.ui.home.tag

import android.widget.TextView
import app.domain.model.FilterItem
import app.domain.model.SearchFilter
import com.dorteno.app.NovelTests
import dmw.comicworld.app.R
import elritix.io.component.widget.FlowLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** The filter panel of the tag and genre book lists: staged chip picks, submit and cancel. */
@RunWith(AppRunner::class)
class FilterLayoutTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun submitReportsChangedPicksAndCancelRestoresThem() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val layout = FilterLayout(activity)
        val submitted = mutableListOf<List<Any?>>()
        // The second callback argument is ignored, and the other three go into one list so a
        // single assertEquals compares them.
        layout.setOnSubmitListener { changed, _, status, sort -> submitted.add(listOf(changed, status, sort)) }
        layout.setData(SearchFilter(listOf(FilterItem(1, "Ongoing"), FilterItem(2, "Completed")), listOf(FilterItem(1, "Most popular"))))
        layout.show()
        val statuses = layout.findViewById<FlowLayout>(R.id.filter_status)!!
        // Takes the first status chip with that text, and throws if there is none, so a missing
        // chip fails the test.
        fun chip(text: String) = (0 until statuses.childCount).map { statuses.getChildAt(it) as TextView }.first { it.text == text }
        val submit = layout.findViewById<TextView>(R.id.filter_submit)!!

        FilterLayout.onButtonClick(layout, chip("Completed"))
        submit.performClick()
        // No sort chip was picked, so sort is null. The status arrives as an id and label pair.
        assertEquals(listOf(true, 2 to "Completed", null), submitted.last())
        // a tap on the picked chip drops it back to "All"; picked again, nothing changed
        layout.show()
        FilterLayout.onButtonClick(layout, chip("Completed"))
        assertNull(layout.statusResult)
        assertEquals(true, chip("All").isSelected)
        FilterLayout.onButtonClick(layout, chip("Completed"))
        submit.performClick()
        // changed is false because the pick submitted equals the one submitted before.
        assertEquals(listOf(false, 2 to "Completed", null), submitted.last())
        // a tap beside the panel drops the staged pick; the chips show the submitted one
        layout.show()
        FilterLayout.onButtonClick(layout, chip("Ongoing"))
        // The layout's first child is the area beside the panel, and clicking it cancels.
        layout.getChildAt(0).performClick()
        assertEquals(listOf(false, true, false), listOf("All", "Completed", "Ongoing").map { chip(it).isSelected })
        assertEquals(2 to "Completed", layout.statusSelection)
    }
}
