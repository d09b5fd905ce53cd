/*
 * Starts DiscountActivity with a view intent carrying a discount zone link and waits until its
 * list has at least two rows. The zone's title and both of its books must show, and clicking the
 * first row must start an activity whose book_id extra is 1.
 */
package com.dorteno.app.ui.home.discount

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.started
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/** A discount zone a banner link opens: the stand-in zone's name and books; a book opens its details. */
@RunWith(AppRunner::class)
class DiscountActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theZoneOfTheLinkListsItsBooks() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dorteno://novels.example/discount/zone/1"))
        // The intent goes to buildActivity, so the activity reads the link from its own intent.
        val zone = Robolectric.buildActivity(DiscountActivity::class.java, link).setup().get()
        val list = zone.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Two rows, one for each book the zone is expected to list.
        assertTrue(settle { list.childCount >= 2 })
        assertTrue(texts(zone.window.decorView).containsAll(listOf("Lantern week: half price", "The Lantern Road", "The Clockmaker's Alibi")))

        list.getChildAt(0).performClick()
        // The extra is read with get and toString, so it matches whether it was stored as a number
        // or as a string.
        assertEquals("1", started(zone)?.extras?.let { it.get("book_id")?.toString() })
    }
}
