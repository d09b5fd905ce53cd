/*
 * Receives the Firebase instance-ID result requested at startup, stores its token in the option
 * preferences so the request is skipped next time, then tells Analytics to update the token.
 */
package com.norleren.comic.app

import android.content.Context
import com.norleren.comic.app.core.Analytics
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import config.PreferenceFile

internal class TokenCallback(private val app: Context) : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        val fcmToken = result.token
        val sp = PreferenceFile.getOptionPreference(app)
        PreferenceFile.setFcmToken(sp, fcmToken)
        Analytics.updateToken()
    }
}
