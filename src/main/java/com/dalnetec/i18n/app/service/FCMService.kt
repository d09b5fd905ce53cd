/*
 * Handles Firebase Cloud Messaging callbacks for the app. When the platform issues a new
 * registration token, the service first lets the base class handle it and then calls
 * Analytics.onTokenRefresh, without passing the token on.
 */
package com.dalnetec.i18n.app.service

import com.norleren.comic.app.core.Analytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FCMService : FirebaseMessagingService() {
    private val TAG = "FCMService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        "From: ${remoteMessage.from}"

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            "Message data payload: " + remoteMessage.data
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            "Message Notification Body: ${it.body}"
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs after super.onNewToken, so the base class handles the token before Analytics is
        // told.
        Analytics.onTokenRefresh()
    }
}
