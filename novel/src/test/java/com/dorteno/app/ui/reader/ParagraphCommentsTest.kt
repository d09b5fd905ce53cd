package com.dorteno.app.ui.reader

import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.reader.dialog.comment.CommentsListDialog
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/**
 * Paragraph comments: a paragraph that has comments shows their count at its end; a tap on it lists them,
 * and a comment written there is kept for that paragraph and counted on the page.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ParagraphCommentsTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() {
            server = ReaderTests.startServer(ReaderTests.store { store ->
                @Suppress("UNCHECKED_CAST")
                (store["comments"] as MutableList<Any?>).add(
                    mapOf("comment_id" to 99, "book_id" to 1, "user_id" to 1001, "user_nick" to "Quiet Reader",
                        "comment_content" to "Forty years, and then one match.", "vote_num" to 0, "chapter_id" to 101, "paragraph" to 1)
                )
            })
        }

        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun countedParagraphOpensItsCommentsAndTakesANewOne() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(1)
        val page = fragment.binding.readerPageView
        val chapter = page.currentChapter!!
        assertTrue(NovelTests.settle { chapter.clickIndexes[1] == 1 })
        ReaderTests.frame(page)
        // The count is drawn at the end of the paragraph; its place is in the text's own coordinates.
        val badge = chapter.clickRects[0]!!
        val option = page.layout.option
        val top = page.layout.paints.getTextHeight() + option.marginTop * 2 + option.marginTopExtra
        ReaderTests.tap(page, (badge.exactCenterX() + option.marginStart) / page.width, (badge.exactCenterY() + top) / page.height)

        lateinit var dialog: CommentsListDialog
        assertTrue(NovelTests.settle {
            (fragment.childFragmentManager.findFragmentByTag("CommentsListDialog") as CommentsListDialog?)?.also { dialog = it }?.adapter?.data?.size == 1
        })
        val root = dialog.requireView()
        assertTrue(NovelTests.texts(root).containsAll(listOf("Comments (1)", "Forty years, and then one match.")))

        // Blank text can't be sent; digits alone are refused with the rule's message, and nothing is posted.
        val edit = root.findViewById<EditText>(R.id.et_comment)!!
        val submit = root.findViewById<View>(R.id.btn_submit)!!
        edit.setText("   ")
        assertFalse(submit.isEnabled)
        edit.setText("2468")
        submit.performClick()
        assertEquals("Your comment contains content that is not allowed", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isEnabled)

        // The send button takes no second tap within 400 ms: the fixed text goes with the first tap after that
        // window, which locks the box until the answer comes.
        edit.setText("A lamp lit for nobody, and still lit.")
        assertTrue(NovelTests.settle { submit.performClick(); !edit.isEnabled })
        assertTrue(NovelTests.settle { chapter.clickIndexes[1] == 2 })
        assertTrue(NovelTests.settle { "Comments (2)" in NovelTests.texts(root) })
    }
}
