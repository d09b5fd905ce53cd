package model

/**
 * One unbreakable run of a chapter's text, from [start], with any trailing white space. [width] is
 * its drawn width without that trailing white space; [advance] includes it.
 */
class Word(val start: Int, val text: String) {
    val length: Int get() = text.length
    var width = 0f
    var advance = 0f

    /** True when the run ends its paragraph (its text ends with a line break). */
    val isParagraphEnd: Boolean get() = text.endsWith('\n')
}
