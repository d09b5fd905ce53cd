/*
 * Checks under Robolectric, with a plain Application, that ErrorMessages.format turns code -1 into
 * the no-network text and -2 into the generic text, while code 4001 keeps the server's own
 * message.
 */
package errors

import android.app.Application
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A failed request's code picks the text the screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessagesTest {

    @Test
    fun formatPicksTheTextByCode() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.no_network), ErrorMessages.format(context, "SERVER CONNECTION FAILED", -1))
        assertEquals(context.getString(R.string.something_went_wrong), ErrorMessages.format(context, "UNKNOWN SYSTEM ERROR", -2))
        // A message that is only a space falls back to the generic text even with a positive code,
        // so the screen gets no blank text here.
        assertEquals(context.getString(R.string.something_went_wrong), ErrorMessages.format(context, " ", 4001))
        assertEquals("Book not found", ErrorMessages.format(context, "Book not found", 4001))
    }
}
