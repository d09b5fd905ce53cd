/*
 * Serves as a global-layout listener. For kind 0 or 1 it calls target as a function on every
 * layout pass; for any other kind it caps a BaseDialog's window height at 80% of the screen
 * height.
 */
package group.deny.app.util

import android.view.ViewTreeObserver
import com.dorteno.app.view.actiondialog.BaseDialog

class GlobalLayoutAction(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    when (kind) {
      // For kinds 0 and 1, target must be a () -> Unit, or the cast throws.
      0 -> (target as () -> Unit)()
      1 -> (target as () -> Unit)()
      else -> run {
        val t = target as BaseDialog
        val screenHeight = t.context.resources.displayMetrics.heightPixels
        val height = (screenHeight * 0.8).toInt()
        // count remembers the last cap applied, so the window attributes are reassigned only when
        // the root view exceeds a new cap (for example, a 2400px screen gives 1920).
        if (t.rootView.height > height && t.count != height) {
          t.count = height
          val window = t.window
          if (window != null) {
            val attributes = window.attributes
            if (height > 0) {
              attributes.height = height
            }
            window.attributes = attributes
          }
        }
      }
    }
  }
}
