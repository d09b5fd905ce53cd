/*
 * Drives StatusLayoutController against a StatusLayout whose single content child is a TextView.
 * The first test checks that showErrorWithRetry fills the error view's text and retry listener but
 * leaves the layout in its current state, and that showError then shows that view. The second test
 * binds a resumed LifecycleOwner, then destroys it. After that, show calls leave the state as it
 * was and the owner has no observers left.
 */
package app.state

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import dmw.comicworld.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusLayoutControllerTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own layout, content
     * view and controller.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val layout = StatusLayout(context)
    private val content = TextView(context).also { layout.addView(it) }
    private val controller = StatusLayoutController(layout)

    @Test
    fun statesSwitchViewsAndFillingTheErrorViewDoesNotSwitch() {
        controller.showLoading()
        assertEquals(StatusLayout.State.LOADING, layout.state)
        assertEquals(View.GONE, content.visibility)

        var retries = 0
        controller.showErrorWithRetry("No network", View.OnClickListener { retries++ })
        assertEquals(StatusLayout.State.LOADING, layout.state)
        val desc = layout.findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView
        assertEquals("No network", desc.text.toString())

        controller.showError()
        // Taken as the description's parent, so the later visibility checks assume the description
        // sits directly in the error state's root view.
        val errorView = desc.parent as View
        assertEquals(View.VISIBLE, errorView.visibility)
        layout.findStateView(StatusLayout.State.ERROR, R.id.state_error_retry)!!.performClick()
        assertEquals(1, retries)

        controller.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, errorView.visibility)
    }

    @Test
    fun afterTheOwnerIsDestroyedShowCallsDoNothing() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        controller.bindLifecycle(owner)
        controller.showEmpty()
        assertEquals(StatusLayout.State.EMPTY, layout.state)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        controller.showError()
        controller.showContent()
        assertEquals(StatusLayout.State.EMPTY, layout.state)
        assertTrue(owner.registry.observerCount == 0)
    }
}
