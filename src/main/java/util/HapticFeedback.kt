package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.HapticFeedbackConstants

/**
 * The long-press feedback a shelf row gives before its book dialog opens, played on the window of
 * the activity this context belongs to.
 */
fun Context.packageGravity() {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    (context as? Activity)?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
