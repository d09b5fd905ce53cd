/*
 * Provides static helpers that build an update dialog and open the reader screen. The dialog's
 * texts reach it as Bundle arguments, and the reader's ids reach it as intent extras. openReader
 * fills in defaults, builds the intent through createReaderIntent and starts it at once.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorteno.app.ui.dialog.AppUpdateDialog
import com.dorteno.app.ui.reader.ReaderActivity

/**
 * Builds the app update dialog and the intents that open the reader.
 */
class AppBridge(@JvmField val variant: Int) {

    companion object {
        /**
         * Shared mutable slot that nothing in this class assigns, so it stays null until outside
         * code sets it.
         */
        @JvmField
        var instance: AppBridge? = null

        @JvmStatic
        fun createUpdateDialog(title: String, desc: String, negative: String?, positive: String?): AppUpdateDialog {
            return AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                    // Negative and positive labels may be null and are stored that way, while the
                    // dismiss flag is true for every dialog built here.
                    putBoolean("dia_dismiss", true)
                }
            }
        }

        @JvmStatic
        fun createReaderIntent(
            bookId: Int,
            chapterId: Int,
            context: Context,
            sourcePage: String,
            sourcePosition: String?,
        ) = Intent(context, ReaderActivity::class.java).apply {
            // Ids are stored as strings, not ints, so an int getter on the receiving side would
            // get its default value instead.
            putExtra("book_id", bookId.toString())
            putExtra("chapter_id", chapterId.toString())
            putExtra("source_page", sourcePage)
            putExtra("source_position", sourcePosition)
        }

        @JvmStatic
        fun openReader(
            context: Context,
            bookId: Int,
            chapterId: Int = 0,
            sourcePage: String = "other",
            sourcePosition: String? = null,
        ) {
            // With the defaults, a call for book 7 opens chapter 0 with source page "other" and a
            // null source position.
            context.startActivity(
                createReaderIntent(
                    bookId, chapterId, context, sourcePage, sourcePosition,
                )
            )
        }
    }
}
