package com.android.billingclient.api

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.model.CommentListData
import app.model.MessageResult
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.domain.model.Image

/**
 * Shared conversions of the app's network models into the app's own types, under the names the
 * mappers call them by, and the download manager opener that the library and download screens call.
 */
object z_2 {

    /** A data-less API answer as the app's result: the server's code and message. */
    @JvmStatic
    fun L(model: MessageModel): MessageResult = MessageResult(model.code, model.message)

    /** A cover as the server sends it, as the app's image. */
    @JvmStatic
    fun K(model: ImageModel): Image = Image(model.vert, model.horz)

    /** One page of a list: the mapped items with the page's total and cursors. */
    @JvmStatic
    fun M(page: PaginationModel<*>, items: () -> List<*>): CommentListData =
        CommentListData(items(), page.total, page.nextPage, page.nextToken, page.prevPage, null)

    /** Opens the chapter download manager, on the book [bookId] when it is not 0. */
    @JvmStatic
    fun G(context: Context, bookId: Int) {
        context.startActivity(
            Intent().setClassName(context, "com.dorteno.app.ui.download.manage.ChapterDownloadManageActivity")
                .putExtra("book_id", bookId)
        )
    }

    /** A link tapped in a store list (a banner or navigation entry) on [position], for analytics. */
    @JvmStatic
    fun y(link: String, position: String) {
        com.facebook.appevents.i_2.b.analytics.logEvent("link_click", bundleOf("position" to position, "url" to link))
    }

    /** A book tapped in a store list section of kind [extra] (e.g. "guess") on [position], for analytics. */
    @JvmStatic
    fun x(extra: String, position: String) {
        com.facebook.appevents.i_2.b.analytics.logEvent("section_book_click", bundleOf("position" to position, "section" to extra))
    }
}
