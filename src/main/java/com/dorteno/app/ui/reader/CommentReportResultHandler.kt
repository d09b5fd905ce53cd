/*
 * Shows a toast with the message of a comment-report result; when the result's data is null, the
 * message passed is null.
 */
package com.dorteno.app.ui.reader

import group.deny.app.util.AppUtils
import app.model.CommentReportResult
import app.result.ComponentResource

class CommentReportResultHandler(private val fragment: ReaderFragment) : (ComponentResource) -> Unit {
  override fun invoke(result: ComponentResource) {
    val context = fragment.requireContext()
    AppUtils.showToast(context, (result.data as CommentReportResult?)?.message)
  }
}
