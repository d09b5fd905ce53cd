package app.feedback

import app.model.UserFeed

/**
 * Passes 3 to Message and holds a UserFeed like Header.
 */
data class UserReply(val userReply: UserFeed) : Message(3)
