package page

/** The login screen, as [PageTracker] records it. */
object LoginPage
