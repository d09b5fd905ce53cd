package app.model

/**
 * What a share carries; the server's answer sets nothing in it.
 */
class ShareContent
