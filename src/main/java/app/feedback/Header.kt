/*
 * Wraps a UserFeed as a Message built with the value 1.
 */
package app.feedback

import app.model.UserFeed

data class Header(val feedback: UserFeed) : Message(1)
