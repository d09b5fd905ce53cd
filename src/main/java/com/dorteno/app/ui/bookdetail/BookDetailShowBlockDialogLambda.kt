/*
 * Blocks a comment's author. Only blockUserId goes to the repository, while position and commentId
 * go to BlockUserResultMapper with the response.
 */
package com.dorteno.app.ui.bookdetail

import com.facebook.appevents.k_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2

class BookDetailShowBlockDialogLambda(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val commentId: Int,
    private val blockUserId: String,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val viewModel = fragment.reportBookViewModel
        val request = viewModel.repository.blockUser(blockUserId)
        val mapped = e_2(request, BlockUserResultMapper(position, commentId), 2)
        val recovered = h_2(mapped, k_2(14), null)
        val disposable = d_2(recovered, BlockUserResultForwarder(viewModel), 1).e()
        // Held in the report view model's disposables like the other report calls. k_2(14) differs
        // from the 13 and 15 used for comment and book reports.
        viewModel.disposables.add(disposable)
    }
}
