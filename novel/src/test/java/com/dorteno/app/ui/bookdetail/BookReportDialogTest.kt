/*
 * Shows BookReportDialog in a bare FragmentActivity under a plain Application, with no server, and
 * checks where its submit button sends the chosen report type. In book mode the button stays off
 * until a type is checked; it then passes that type's text to onSubmitReport and dismisses the
 * dialog. With is_report_chapter set, the choice goes to onReportTypeSelected as a number instead.
 */
package com.dorteno.app.ui.bookdetail

import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookReportDialogTest {

    private fun open(chapter: Boolean): BookReportDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BookReportDialog().apply { arguments = bundleOf("is_report_chapter" to chapter) }
        dialog.show(activity.supportFragmentManager, "report")
        // Idling the main looper runs the show transaction, so mBinding is ready when the dialog
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun aReportNeedsATypeAndGoesToTheBookOrTheChapterCallback() {
        val book = open(chapter = false)
        var bookReport: String? = null
        var chapterReport: Int? = null
        book.onSubmitReport = { bookReport = it }
        book.onReportTypeSelected = { chapterReport = it }
        assertFalse(book.mBinding.reportButton.isEnabled)
        book.mBinding.reportButton.performClick()
        // A click on the disabled button reports nothing.
        assertNull(bookReport)

        book.mBinding.root.requireViewById<RadioButton>(R.id.book_report_type2).isChecked = true
        assertTrue(book.mBinding.reportButton.isEnabled)
        book.mBinding.reportButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Violent or bloody content", bookReport)
        assertNull(chapterReport)
        assertFalse(book.isAdded)

        val chapter = open(chapter = true)
        // This callback would clear bookReport, so bookReport keeping the earlier text at the end
        // proves the chapter dialog did not call it.
        chapter.onSubmitReport = { bookReport = null }
        chapter.onReportTypeSelected = { chapterReport = it }
        chapter.mBinding.root.requireViewById<RadioButton>(R.id.book_report_type5).isChecked = true
        chapter.mBinding.reportButton.performClick()
        // In chapter mode the fifth type arrives as 100.
        assertEquals(100, chapterReport)
        assertEquals("Violent or bloody content", bookReport)
    }
}
