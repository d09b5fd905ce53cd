/*
 * Stateless handler that accepts a MessageResult and ignores it.
 */
package com.dorteno.app.ui.library

import app.model.MessageResult

object MarkUnlikeSubscriber : (MessageResult) -> Unit {
    override fun invoke(p1: MessageResult) {
    }
}
