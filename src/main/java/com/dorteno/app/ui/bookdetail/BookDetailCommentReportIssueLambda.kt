/*
 * Sends a report for one comment of the book shown in BookDetailFragment. The request passes
 * through CommentReportResultMapper and k_2(13), then into a forwarder bound to the report view
 * model.
 */
package com.dorteno.app.ui.bookdetail

import com.facebook.appevents.k_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2

class BookDetailCommentReportIssueLambda(
    private val fragment: BookDetailFragment,
    private val commentId: Int,
) : Function1<Int, Unit> {
    override fun invoke(issue: Int): Unit {
        val viewModel = fragment.reportBookViewModel
        val request = viewModel.repository.reportComment(fragment.bookId.toInt(), commentId)
        val mapped = e_2(request, CommentReportResultMapper, 2)
        val recovered = h_2(mapped, k_2(13), null)
        val disposable = d_2(recovered, CommentReportResultForwarder(viewModel), 1).e()
        // The subscription is kept in the view model's disposables, not in this lambda.
        viewModel.disposables.add(disposable)
    }
}
