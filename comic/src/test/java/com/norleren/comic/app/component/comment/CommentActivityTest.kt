/*
 * Opens CommentActivity for book 1 as a logged-in user, against a ComicServer started once for the
 * class, and checks the send button. With an empty input it must show the comment_empty_hint
 * toast. After text is typed, the sent comment must appear among the window's texts.
 */
package com.norleren.comic.app.component.comment

import android.content.Intent
import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.domain.model.Book
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import start.AppRunner

/** The comments of the stand-in's first comic: an empty comment is refused, a written one is listed. */
@RunWith(AppRunner::class)
class CommentActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun anEmptyCommentIsRefusedAndASentOneIsListed() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java)
                .putExtra("book", Book(1, "Harbour Lights"))
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // Searches the whole window, so the text may appear in any view of the activity.
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }
        assertTrue(shown("Who drew the map?"))

        activity.findViewById<android.view.View>(R.id.comment_send).performClick()
        // The toast is read right after the click, without settle, so the empty check must show it
        // at once.
        assertEquals(activity.getString(R.string.comment_empty_hint), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.comment_input).setText("Lovely harbour")
        activity.findViewById<android.view.View>(R.id.comment_send).performClick()
        assertTrue(shown("Lovely harbour"))
    }
}
