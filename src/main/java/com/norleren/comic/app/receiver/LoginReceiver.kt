package com.norleren.comic.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Registered by the main screen for "elritix.intent.action.USER_LOGIN"; nothing in the app says
 * more of what a login changes there, so it only notes the broadcast.
 */
class LoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("LoginReceiver", intent.action ?: "")
    }
}
