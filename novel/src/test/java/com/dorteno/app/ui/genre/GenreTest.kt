/*
 * Covers the main screen's genres tab and GenreMoreActivity for group "2" (Romance), against a
 * shared NovelServer. The first test follows a genre tap to its started intent and checks the list
 * is limited to that genre. The second submits the "Ongoing" filter, closes the reopened panel by
 * tapping beside it, and checks that the filter submitted before stays in force.
 */
package com.dorteno.app.ui.genre

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.genre.more.GenreMoreActivity
import com.dorteno.app.ui.home.tag.FilterLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The genres tab of the main screen, and a genre's book list. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GenreTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun genreTabOpensAGenresBooks() {
        val main = NovelTests.mainTab("genres") { NovelTests.fragment(it, GenreFragment::class.java)?.view?.let { v -> "Romance" in texts(v) } == true }
        val genres = NovelTests.fragment(main, GenreFragment::class.java)!!.requireView()
        assertTrue(texts(genres).containsAll(listOf("Genres", "Adventure and mystery", "Fantasy", "Mystery", "Love stories", "Romance")))

        tapText(genres, "Romance")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(GenreMoreActivity::class.java.name, next.component!!.className)
        // group_id is carried as the string "2", not as an int.
        assertEquals("2", next.getStringExtra("group_id"))

        val genre = NovelTests.open<GenreMoreActivity>(next)
        assertTrue(settle { "Letters to Harbor Street" in texts(genre.window.decorView) })
        assertTrue("Romance" in texts(genre.window.decorView))
        // "The Lantern Road" is missing, which shows the list holds only Romance books.
        assertFalse("The Lantern Road" in texts(genre.window.decorView))
    }

    @Test
    fun aFilterPanelClosedBesideItKeepsTheSubmittedFilter() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), GenreMoreActivity::class.java)
            .putExtra("title", "Romance").putExtra("group_id", "2")
        val screen = NovelTests.open<GenreMoreActivity>(intent).window.decorView
        assertTrue(settle { "Letters to Harbor Street" in texts(screen) })
        tapText(screen, "Filter")
        tapText(screen, "Ongoing")
        tapText(screen, "Confirm")
        // With "Ongoing" confirmed, the list shows its empty text: no Romance book matches.
        assertTrue(settle { "There is nothing here" in texts(screen) })

        // opened again and closed with a tap beside it; opened once more and confirmed as it shows
        tapText(screen, "Filter")
        // Climbs the parents of the Confirm view to the first FilterLayout. Its child 0 is what
        // the tap beside the panel lands on.
        generateSequence(NovelTests.viewWithText(screen, "Confirm") as android.view.View?) { it.parent as? android.view.View }
            .filterIsInstance<FilterLayout>().first().getChildAt(0).performClick()
        tapText(screen, "Filter")
        tapText(screen, "Confirm")
        // Confirming the reopened panel without touching anything keeps "Ongoing" shown and the
        // book absent. The panel therefore reopened with the filter last submitted.
        assertTrue("Ongoing" in texts(screen))
        assertFalse("Letters to Harbor Street" in texts(screen))
    }
}
