/*
 * Shows a two-step Highlight over a 200 by 100 view and checks that taps on the mask first advance
 * a step and then dismiss it. It also checks that, with back interception on, a back key release
 * dismisses it too. The same Highlight and mask container are shown a second time, so a dismissal
 * leaves them ready for reuse.
 */
package group.deny.highlight

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.highlight.HighlightState
import group.deny.highlight.shape.RectShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HighlightTest {

    @Test
    fun stepsAdvanceOnTapAndTheLastOneOrTheBackKeyDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val target = View(activity)
        activity.setContentView(FrameLayout(activity).apply {
            // The margins place the target at 30, 40; the test checks only its size.
            addView(target, FrameLayout.LayoutParams(200, 100).apply { leftMargin = 30; topMargin = 40 })
        })
        // Lays out the content, so the target has its size before the highlight measures it.
        shadowOf(Looper.getMainLooper()).idle()
        var dismissed = 0
        val highlight = Highlight(activity)
        highlight.onDismiss = { dismissed++ }
        repeat(2) {
            // Both steps mark the same target with the same shape.
            highlight.addHighlight {
                HighlightState().apply {
                    targetView = target
                    shape = RectShape(8f, 8f, 0f)
                }
            }
        }

        highlight.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(highlight.isShowing)
        val mask = highlight.maskContainer
        assertTrue(mask.parent != null)
        // This is the first step's first highlight; its shape bounds take the target's 200 by 100
        // size.
        val bounds = highlight.highlightViews[0][0].shape.bounds
        assertEquals(200f, bounds.width(), 0f)
        assertEquals(100f, bounds.height(), 0f)

        mask.performClick()
        assertTrue(highlight.isShowing)
        // The tap on the last step dismisses: the mask is detached and onDismiss runs once.
        mask.performClick()
        assertFalse(highlight.isShowing)
        assertNull(mask.parent)
        assertEquals(1, dismissed)

        highlight.interceptBackPressed(true).show()
        shadowOf(Looper.getMainLooper()).idle()
        // Once interception is on, the mask consumes the back key release and returns true.
        assertTrue(mask.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertFalse(highlight.isShowing)
        assertEquals(2, dismissed)
    }
}
