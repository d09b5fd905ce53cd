package com.elritix.data.comment

/**
 * What a posted comment gives back to the screen: the server's state and the message to pop up.
 */
data class CommentResult(val state: Int, val popupMsg: String)
