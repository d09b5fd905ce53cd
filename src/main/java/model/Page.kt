package model

/**
 * One page of a chapter in the reader: a [TextPage] or the book's [CoverPage].
 */
abstract class Page
