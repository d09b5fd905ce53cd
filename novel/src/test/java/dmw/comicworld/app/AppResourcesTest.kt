package dmw.comicworld.app

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The novel app's resource table, made by aapt in the build, is the one Robolectric loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun appNameComesFromTheNovelResources() {
        assertEquals("Novels", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
