/*
 * Called when a message's display timer fires. It records the message id as shown and removes its
 * timer, but sends no analytics event, and the tick value is ignored.
 */
package com.dorteno.app.ui.home

class MessageShowTimerTick(
    private val messageId: String, private val messageType: String, private val eventId: String, private val groupId: String,
    private val viewModel: SensorsAnalyticsViewModel
    ):
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        viewModel.shownMessageIds.add(messageId)
        viewModel.messageShowTimers.remove(messageId)
    }
}
