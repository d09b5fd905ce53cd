package app.feedback

import app.model.FeedbackModel

/**
 * Passes 1 to Message; Reply passes 2 and UserReply 3.
 */
data class Header(val feedback: FeedbackModel) : Message(1)
