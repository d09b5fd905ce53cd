package listener

/**
 * A banner of a list came into view or left it: banner type, banner id, its position, whether it
 * is visible, and the event and group ids its analytics carry.
 */
typealias OnBannerVisibleChangeListener = (String, String, String, Boolean, String, String) -> Unit
