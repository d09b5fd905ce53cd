package model

import app.model.NewMessage

/**
 * One page of the notification list: the unread count of each notification type, and the
 * messages of the page.
 */
data class NotificationListResult(
    val typeCounts: List<NotificationTypeCount>,
    val messages: List<NewMessage>
)

/** The unread count of one notification type; the header badges show it. */
data class NotificationTypeCount(val type: Int, val count: Int)
