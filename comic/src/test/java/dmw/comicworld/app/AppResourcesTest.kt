/*
 * Starts AboutActivity under Robolectric with a plain Application and checks three values drawn
 * from the app's resources: the app name, the toolbar title, and the prefix of the version label.
 */
package dmw.comicworld.app

import android.app.Application
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.norleren.comic.app.component.setting.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The comic app's resource table, made by aapt in the build, is the one Robolectric loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun anAppCompatScreenOpensWithTheComicResources() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the lookups below.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Comics", activity.getString(R.string.app_name))
        assertEquals(activity.getString(R.string.about_setting), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(activity.findViewById<TextView>(R.id.about_version).text.startsWith("Ver "))
    }
}
