/*
 * Parses a text holding a link tag and a colour tag, turns the tokens into a Spannable, and checks
 * where the link and colour spans fall and what a tap on the link reports.
 */
package group.deny.app.util

import android.app.Application
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tagged texts of the privacy agreement become clickable links and coloured runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RichTextParserTest {

    @Test
    fun linkAndColourTagsStyleTheTextThatFollowsThem() {
        val context = RuntimeEnvironment.getApplication()
        val parser = RichTextParser("Read <a:link_terms>Terms</a> and <c:#FF0000>red</c> end")
        val clicked = mutableListOf<String>()
        parser.listener = StringCallback { clicked.add(it) }
        parser.parse()
        // Parsing again starts from an empty token list.
        parser.parse()
        // Seven tokens after two parses, not fourteen, shows that the second parse did not add to
        // the first one's tokens.
        assertEquals(7, parser.tokens.size)

        val text = RichTextParser.toSpannable(parser, context)

        // The tags are removed and only their enclosed text remains.
        assertEquals("Read Terms and red end", text.toString())
        val link = text.getSpans(0, text.length, TokenClickSpan::class.java).single()
        // "Read " is five characters long, so the link covers indices 5 to 10, the five letters of
        // Terms.
        assertEquals(5, text.getSpanStart(link))
        assertEquals(10, text.getSpanEnd(link))
        link.onClick(View(context))
        // The listener receives the name that follows "a:" in the tag.
        assertEquals(listOf("link_terms"), clicked)
        val colour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, colour.foregroundColor)
        assertEquals("red", text.subSequence(text.getSpanStart(colour), text.getSpanEnd(colour)).toString())
    }
}
