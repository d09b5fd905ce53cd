/*
 * Reports the current book with the chosen type string. The outcome goes through
 * ChapterIssuesResultMapper and k_2(15) to a forwarder on the report view model.
 */
package com.dorteno.app.ui.bookdetail

import com.facebook.appevents.k_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.h_2

class BookDetailReportDialogLambda(
    private val fragment: BookDetailFragment,
) : Function1<String, Unit> {
    override fun invoke(type: String): Unit {
        val viewModel =
                fragment.reportBookViewModel
        val bookId = fragment.bookId.toInt()
        val request = viewModel.repository.reportBook(bookId, type)
        val mapped = e_2(request, ChapterIssuesResultMapper, 2)
        val recovered = h_2(mapped, k_2(15), null)
        val disposable = d_2(recovered, ChapterIssuesResultForwarder(viewModel), 1).e()
        // Stored in the view model's disposables, like the other report requests.
        viewModel.disposables.add(disposable)
    }
}
