package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.dorteno.app.ui.login.LoginActivity
import work.WorkRequests

/**
 * The app's shortcuts to the login screen and to the reading report worker.
 */
object d_2 {

    /** Set by the Application when it starts. */
    @JvmStatic
    lateinit var a: WorkManager

    /** The intent that opens the login screen. */
    @JvmStatic
    fun z(context: Context): Intent = Intent(context, LoginActivity::class.java)

    /** Opens the login screen. */
    @JvmStatic
    fun B(context: Context) {
        context.startActivity(z(context))
    }

    /** Reports the signed-in user's reading of today, replacing a run still pending. */
    @JvmStatic
    fun i() {
        WorkRequests.enqueueUniqueWork("ReadingReportWorker", null, a, "ReadingReportWorker", ExistingWorkPolicy.REPLACE)
    }
}
