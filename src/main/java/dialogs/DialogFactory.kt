package dialogs

import android.os.Bundle
import com.dorteno.app.ui.settings.CommonTwoDialog

/** Builds the app's two-button dialog; a text left null keeps the dialog's own default. */
object DialogFactory {
    @JvmStatic
    fun newCommonDialog(
        title: String? = null,
        message: String? = null,
        negativeButton: String? = null,
        positiveButton: String? = null
    ): CommonTwoDialog = CommonTwoDialog().apply {
        arguments = Bundle().apply {
            title?.let { putString("dialog_title", it) }
            message?.let { putString("dialog_content", it) }
            negativeButton?.let { putString("left_content", it) }
            positiveButton?.let { putString("right_content", it) }
        }
    }
}
