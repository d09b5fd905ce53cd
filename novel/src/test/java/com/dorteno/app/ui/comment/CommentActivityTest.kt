package com.dorteno.app.ui.comment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** All comments of a book, as the detail page's "more comments" opens them, against the stand-in. */
@RunWith(AppRunner::class)
class CommentActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theCommentsShowAndALikeCounts() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val activity = Robolectric.buildActivity(
            CommentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "1")
        ).setup().get()
        val page = activity.window.decorView
        val list = activity.requireViewById<RecyclerView>(R.id.comment_list_rv)
        assertTrue(settle { listOf("The glass road chapter is beautiful.", "Waiting for the keeper's story!").all { it in texts(page) } })

        // Night Owl's comment has one like; the reader likes it
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.first { "Waiting for the keeper's story!" in texts(it) }
        row().requireViewById<View>(R.id.comment_item_like_num).performClick()
        assertTrue(settle { "2" in texts(row()) })
    }
}
