/*
 * Opens the user feedback screen from the rating dialog's context, then dismisses the dialog;
 * requireContext throws if the dialog is detached.
 */
package com.dorteno.app.ui.mine

import android.content.Intent
import com.dorteno.app.ui.feedback.user.UserFeedBackActivity

internal class RatingDialogFeedbackAction(
    private val dialog: RatingDialog
) : () -> Unit {
    override fun invoke() {
        val context = dialog.requireContext()
        context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        dialog.dismiss()
    }
}
