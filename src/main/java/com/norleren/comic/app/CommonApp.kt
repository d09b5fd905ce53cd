/*
 * Sets up process-wide state when the app starts. Only the process whose name equals the package
 * name loads config, fills AppComponent's fields and then initialises it, schedules jobs,
 * subscribes to FCM topics, starts the download manager once, and installs a global RxJava error
 * handler that sends 401 failures to the login screen. Every process, main or not, registers the
 * activity callbacks and pins the font scale.
 */
package com.norleren.comic.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.os.Process
import android.support.multidex.MultiDex
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.core.Analytics
import com.norleren.comic.app.core.AppJobCreator
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.service.DownloadManager2
import com.norleren.comic.domain.exception.ExceptionMapper
import com.evernote.android.job.JobManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import config.PreferenceFile
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File

class CommonApp : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load during the rest of startup.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        com.b.a.a_2.a()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = packageName
        val myPid = Process.myPid()
        var isMainProcess = false
        // Finds the running-process entry with this pid. The flag becomes true only if that
        // entry's name equals the package name, so secondary processes skip the block below.
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                isMainProcess = true
            }
        }
        if (isMainProcess) {
            //init config
            AppConfig.init(this)
            JobManager.create(this).addJobCreator(AppJobCreator())

            // These fields must be set before AppComponent.init below, so init sees the base URL,
            // the user agent (UA plus device model), the version and the channels.
            AppComponent.baseUrl = AppConfig.baseUrl()
            AppComponent.userAgent = AppConfig.UA() + " " + Build.MODEL
            AppComponent.appVersion = AppConfig.VERSION_NAME
            AppComponent.appChannel = "1"
            AppComponent.appChannel2 = "1"

            AppComponent.init(this)

            //集成 FCM
            FirebaseMessaging.getInstance().subscribeToTopic("all")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("debug")
            //获取fcm token
            val sp = PreferenceFile.getOptionPreference(this)
            val fcmToken = PreferenceFile.getFcmToken(sp)
            // The token is requested only when none is stored yet. TokenCallback saves it once
            // Firebase returns it, so later launches skip the request.
            if (fcmToken.isEmpty()) {
                val instanceId = FirebaseInstanceId.getInstance()
                instanceId.instanceId.addOnSuccessListener(TokenCallback(this))
            }

            //initDownloadManager
            val downloadPath = File(externalCacheDir, "download").absolutePath
            // only the first call made on the main thread starts the download manager
            if (Looper.myLooper() == Looper.getMainLooper() && !DownloadManager2.initialized) {
                // The flag is set first, and the path is set before the init task is submitted.
                // The dispatcher queue is prepared before the worker thread starts.
                DownloadManager2.initialized = true
                DownloadManager2.downloadPath = downloadPath
                DownloadManager2.executor.submit(DownloadManager2.initTask)
                DownloadManager2.dispatcher().queue.prepare()
                DownloadManager2.workerThread.start()
            }

            //analytics
            Analytics.init()

            RxJavaPlugins.setErrorHandler(Consumer<Throwable> { throwable ->
                val failure = ExceptionMapper.map(throwable)
                // Every error that reaches RxJava's global handler is mapped, but only code 401
                // acts by opening LoginActivity. NEW_TASK is needed because this starts an
                // activity from the application context. Other failures are dropped here.
                if (failure.code == 401) {
                    //未登录本地状态错误
                    val i = Intent(applicationContext, LoginActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                }
            })

        }
        registerActivityLifecycleCallbacks(ActivityCallbacks())
        //app不支持字体缩放
        val res = super.getResources()
        val config = res.configuration
        val cfg = Configuration(config)
        cfg.fontScale = 1f
        cfg.setToDefaults()
        @Suppress("DEPRECATION")
        res.updateConfiguration(cfg, res.displayMetrics)
    }
}
