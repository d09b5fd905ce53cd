package model

/**
 * A page of chapter text: page [index] of the chapter's text pages, its [lines] and the text
 * position it starts at.
 */
class TextPage(val index: Int, val lines: List<LineItem>, val startPosition: Int) : Page()
