package model

/**
 * The page that shows the book's cover before the first chapter.
 */
class CoverPage : Page()
