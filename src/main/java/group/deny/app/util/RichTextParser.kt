/*
 * Turns text with inline <a:value>…</a> and <c:#color>…</c> tags into styled text. parse must run
 * first: it scans tags left to right, stores the text between tags as type 0 tokens and opening a
 * and c tags as type 1 and 2 tokens, and drops closing tags. toSpannable then styles the text
 * token after each opening tag as a link or as colored text. A click on a link hands its value to
 * listener.
 */
package group.deny.app.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class RichTextParser(val source: String) {

    companion object {
        @JvmField
        val TAG_PATTERN = "<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>".toRegex()

        @JvmStatic
        fun toSpannable(
            parser: RichTextParser,
            context: Context
        ) = SpannableStringBuilder().apply {
            // start holds the pending opening tag; only the next text token is styled, and then
            // start resets.
            var start: Token? = null
            for (token in parser.tokens) {
                if (token.type == 0) {
                    if (start == null) {
                        append(token.value)
                    } else {
                        val ss = SpannableString(token.value)
                        when (start.type) {
                            1 -> {
                                ss.setSpan(
                                    TokenClickSpan(
                                        parser,
                                        start,
                                        Color.TRANSPARENT,
                                        Color.parseColor("#005AF2"),
                                        Color.parseColor("#005AF2")
                                    ), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                            2 -> ss.setSpan(
                                ForegroundColorSpan(Color.parseColor(start.value)),
                                0,
                                ss.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        append(ss)
                        start = null
                    }
                } else if (token.type == 1 || token.type == 2) {
                    start = token
                }
            }
        }
    }

    val tokens = ArrayList<Token>()
    /**
     * Receives a clicked link's value; while null, clicks do nothing.
     */
    var listener: StringCallback? = null

    fun parse() {
        tokens.clear()
        var readPosition = 0
        var startPosition: MatchResult? = TAG_PATTERN.find(source, readPosition)
        while (startPosition != null) {
            val startIndex = startPosition.range.first
            if (startIndex > readPosition) {
                val substring = source.substring(readPosition, startIndex)
                tokens.add(Token(0, "", substring))
            }
            val values = startPosition.groupValues
            val prefix = values[1]
            val type = values[2]
            val value = values[3]
            when {
                prefix.isNotEmpty() -> when (prefix) {
                    "/" -> {
                        // end tag: nothing to emit
                    }
                }
                "a" == type -> tokens.add(Token(type = 1, prefix, value.trim()))
                "c" == type -> tokens.add(Token(type = 2, prefix, value.trim()))
            }
            //这里跳过end tag
            readPosition = startPosition.range.last + 1
            startPosition = startPosition.next()
        }
        val value = source.substring(readPosition)
        // The tail is always added, even when empty: "Hi <a:7>there</a>" gives Hi, link 7, there
        // and an empty token.
        tokens.add(Token(0, "", value))
    }
}
