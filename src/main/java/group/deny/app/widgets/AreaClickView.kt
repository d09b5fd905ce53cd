/*
 * Maps a press on this image to the dialog in dialogHolder by scaling the point to fractions of
 * the view size and testing two rectangles given in those fractions. Cancel dismisses the dialog
 * and calls its confirm listener; confirm notifies the dialog and logs an analytics event. Both
 * rectangles must be set before the first press.
 */
package group.deny.app.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.impl.model.c_2
import com.dorteno.app.view.actiondialog.TypedActionDialog
import app.binding.UserActionCoverBinding
import group.deny.app.analytics.SensorsAnalytics
import model.ActionDetail

class AreaClickView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
  var dialogHolder: c_2? = null

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
  }

  lateinit var mConfirmArea: RectF
  lateinit var mCancelArea: RectF

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      val x = event.x
      val y = event.y
      // Cancel is tested first, so it wins where the areas overlap; a press at (540, 960) in a
      // 1080×1920 view tests (0.5, 0.5).
      if (mCancelArea.contains(x / width, y / height)) {
        val holder = dialogHolder!!
        val dialog = holder.b as TypedActionDialog
        val binding = dialog.mBinding as UserActionCoverBinding
        val cancel = binding.userActionCover
        dialog.dismiss()
        dialog.confirmListener?.onClick(cancel)
        return true
      } else if (mConfirmArea.contains(x / width, y / height)) {
        val holder = dialogHolder!!
        val dialog = holder.b as TypedActionDialog
        val binding = dialog.mBinding as UserActionCoverBinding
        val confirm = binding.userActionCover
        dialog.notifyClick(confirm)

        // analytics: confirm click
        val actionDetail = holder.c as ActionDetail
        SensorsAnalytics.trackPopupClick(
          actionDetail.id.toString(),
          "2",
          actionDetail.page,
          actionDetail.itemType,
          actionDetail.itemSource
        )
        return true
      } else {
        // Presses outside both areas, and every other action, fall through to the default
        // handling.
        dialogHolder!!
      }
    }
    return super.onTouchEvent(event)
  }
}
