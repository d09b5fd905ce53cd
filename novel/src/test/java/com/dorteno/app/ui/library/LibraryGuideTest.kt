package com.dorteno.app.ui.library

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import group.deny.goodbook.injection.AppComponents
import group.deny.highlight.MaskContainer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner
import java.time.Duration

/** The library tab's guides on a first start: one at a time, each with its tip. */
@RunWith(AppRunner::class)
class LibraryGuideTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun masks(view: View): List<MaskContainer> = when (view) {
        is MaskContainer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { masks(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFirstOpeningGuidesOneStepAtATimeWithItsTip() {
        // a new user: the agreement, the guest sign-in, then the library tab with the recommended books
        val main = NovelTests.openMain().get()
        settle { AppComponents.isUserLoggedIn() }
        NovelTests.tapText(main.window.decorView, "Library")
        val root = main.window.decorView
        assertTrue(settle { masks(root).isNotEmpty() })
        // the shelf loads more than once, each load posting the guide: still one guide, the drag tip on it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, masks(root).size)
        assertEquals(listOf("Drag a book onto another book to make a collection"), texts(masks(root).single()))

        // a tap moves on to the long-press guide, a tap more closes it
        masks(root).single().performClick()
        assertTrue(settle { masks(root).singleOrNull()?.let { texts(it) } == listOf("Long press a book for more actions") })
        masks(root).single().performClick()
        assertTrue(settle { masks(root).isEmpty() })
    }
}
