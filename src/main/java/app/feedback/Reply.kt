/*
 * Wraps a FeedDetailReply as a Message built with the value 2.
 */
package app.feedback

import app.model.FeedDetailReply

data class Reply(val reply: FeedDetailReply) : Message(2)
