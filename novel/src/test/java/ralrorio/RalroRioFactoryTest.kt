package ralrorio

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.room.ViewTextRegistries
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Views inflated through the factory keep their text resource, which a change of language sets again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RalroRioFactoryTest {

    @Test
    fun registeredTagsRecordTheirTextResourceAndGetItBackOnLanguageChange() {
        val context = RuntimeEnvironment.getApplication()
        val configs = ViewTextRegistries(1)
        configs.register("TextView", ViewTextRegistry())
        val factory = RalroRioFactory(configs)
        val fromResource = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "@string/app_name").build()
        val literal = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "plain").build()

        // A tag with no registry is left to the default inflater.
        assertNull(factory.onCreateView(null, "Button", context, fromResource))

        val resourceView = factory.onCreateView(null, "TextView", context, fromResource) as TextView
        val literalView = factory.onCreateView(null, "TextView", context, literal) as TextView
        resourceView.text = "stale"
        literalView.text = "stale"
        val root = FrameLayout(context).apply {
            addView(resourceView)
            addView(literalView)
        }

        configs.applyTexts(context, root)

        assertEquals(context.getString(R.string.app_name), resourceView.text.toString())
        // A literal text has no resource to go back to.
        assertEquals("stale", literalView.text.toString())
    }
}
