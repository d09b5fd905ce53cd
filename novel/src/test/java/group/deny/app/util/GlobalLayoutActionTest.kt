/*
 * Shows a BaseDialog twice, once with a content view twice the screen's height and once with an
 * empty one, and checks the height cap applied after layout has run.
 */
package group.deny.app.util

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dorteno.app.view.actiondialog.BaseDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalLayoutActionTest {

    @Test
    fun aDialogTallerThanFourFifthsOfTheScreenIsCappedAndAShortOneIsLeft() {
        // BaseDialog registers GlobalLayoutAction kind 2 on its root when it is created.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Four fifths of the screen height, truncated to whole pixels: a 1280-pixel screen gives
        // 1024.
        val cap = (screenHeight * 0.8).toInt()

        val tall = BaseDialog(activity, FrameLayout(activity).apply { addView(View(activity), 10, screenHeight * 2) })
        tall.show()
        // Runs the main looper's queued work, so the dialog is laid out and its global layout
        // callback fires before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(cap, tall.count)
        assertEquals(cap, tall.window!!.attributes.height)

        val short = BaseDialog(activity, FrameLayout(activity))
        short.show()
        shadowOf(Looper.getMainLooper()).idle()
        // The empty content stays below the cap, so count is left at 0.
        assertEquals(0, short.count)
    }
}
