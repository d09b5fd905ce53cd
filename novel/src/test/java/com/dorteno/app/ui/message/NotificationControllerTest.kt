/*
 * Unit-tests the message list's Epoxy controller without a server or the app's own application
 * class. The models are built on the main looper, so rows idles it before reading the adapter. It
 * then maps each message row to its id and each other row, such as a footer, to its class.
 */
package com.dorteno.app.ui.message

import android.app.Application
import android.os.Looper
import app.model.NewMessage
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreFailedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The message list's rules: what a delete leaves, reading a new message, and which footer wins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationControllerTest {

    /**
     * Messages differ only by id, and all start unread; the read test changes that status to
     * readed through statusCode.
     */
    private fun message(id: Int) = NewMessage(id, "title $id", "content $id", "unread", 0, 0L, 1, 0, "$id", "1")

    private fun NotificationController.rows(): List<Any> {
        // Model building runs on the main looper, so the looper must be idled before the models
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return adapter.copyOfModels.map { if (it is NotificationItemModel) it.id() else it.javaClass }
    }

    @Test
    fun deleteInEditModeEndsItAndCountsWhatIsLeft() {
        val controller = NotificationController()
        controller.setData(listOf(message(1), message(2), message(3)))
        controller.enterEditMode()
        controller.selectedItems += listOf(1, 3)
        // Ids 1 and 3 are deleted, with 3 given twice. The result is 1 because one of the three
        // rows is left, and the repeated id is not counted twice.
        assertEquals(1, controller.deleteData(intArrayOf(1, 3, 3)))
        // A delete made in edit mode ends edit mode and clears the selection.
        assertTrue(controller.selectedItems.isEmpty())
        assertEquals(1, controller.totalItemCount)
        // the one left is read once opened; an id no longer listed changes nothing
        controller.readNewItem(9)
        controller.readNewItem(2)
        controller.rows()
        val row = controller.adapter.copyOfModels.single() as NotificationItemModel
        // The expected row is message 2 marked readed, with the mask hidden and unchecked because
        // edit mode has ended. It gets the real row's id, so equality compares content alone.
        val read = NotificationItemModel().message(message(2).copy(statusCode = "readed")).maskVisible(false).checked(false)
        read.id(row.id())
        assertEquals(read, row)
    }

    @Test
    fun endedFooterWinsOverFailedAndFailedOverLoadingMore() {
        val controller = NotificationController()
        controller.setData(listOf(message(1)))
        controller.showLoadMore()
        assertEquals(LoadMoreModel::class.java, controller.rows().last())
        controller.showLoadMoreFailed()
        // Failed replaces loading as the last row, and ended then replaces failed.
        assertEquals(LoadMoreFailedModel::class.java, controller.rows().last())
        controller.showLoadMoreEnded()
        assertEquals(LoadMoreEndedModel::class.java, controller.rows().last())
        // a new page clears the footers
        controller.addData(listOf(message(2)))
        // Two rows and no footer: adding a page removed the ended footer.
        assertEquals(2, controller.rows().size)
    }
}
