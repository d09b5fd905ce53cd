/*
 * On click, opens an IssueReportDialog holding the fragment's text and calls b(true) on the layer.
 * A chosen feedback type is sent as an issue report bound to ON_DESTROY, with errors going to
 * ErrorHandler.
 */
package com.dorteno.app.ui.reader

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import per.goweii.anylayer.c_2

class ReportClickListener(
    val fragment: ReaderFragment,
    val position: Int,
    val layer: c_2,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val selectedText = fragment.text
        val dialog = IssueReportDialog()
        dialog.arguments = bundleOf("text" to selectedText)
        dialog.listener = { dialog, feedbackType ->
            val paragraphId = fragment.info.list[position].paragraphId
            fragment.viewModel.addIssueReport(paragraphId, feedbackType, selectedText).bindLifecycle(fragment, Lifecycle.Event.ON_DESTROY).doOnError(ErrorHandler).subscribe()
        }
        dialog.show(fragment.parentFragmentManager, "IssueReportDialog")
        layer.b(true)
    }
}
