package app.feedback

import app.model.FeedbackModel

/**
 * Passes 3 to Message and holds a FeedbackModel like Header.
 */
data class UserReply(val userReply: FeedbackModel) : Message(3)
