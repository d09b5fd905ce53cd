/*
 * Attaches a BannerView to a bare Activity, gives it two pages, then advances the main looper's
 * clock. The dot row is the banner's second child. The first dot's drawable, taken right after
 * setData, marks the selected page, and afterwards the second dot must hold that same drawable
 * instance.
 */
package dmw.comicworld.app.component.bookstore.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The store's banner on screen, turning its pages by itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {
    /**
     * The URL serves as both the id and the image URL.
     */
    private class Page(private val url: String) : BannerView.BannerItem<String> {
        override fun getId() = url
        override fun getImageUrl() = url
    }

    @Test
    fun theBannerTurnsToTheNextPageOnceItsPagesCame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(activity)
        activity.setContentView(banner)
        // Runs the work queued by attaching the view before any data arrives.
        shadowOf(Looper.getMainLooper()).idle()

        banner.setData(listOf(Page("file:///first.png"), Page("file:///second.png")))
        val dots = banner.getChildAt(1) as ViewGroup
        val selected = (dots.getChildAt(0) as ImageView).drawable
        // one interval (5 s) and the page's scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertSame(selected, (dots.getChildAt(1) as ImageView).drawable)
    }
}
