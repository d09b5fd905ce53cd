package group.deny.app.reader

/**
 * Told by [BookPageView2] of a tap on the menu area of the page.
 */
interface MenuAreaClickListener
