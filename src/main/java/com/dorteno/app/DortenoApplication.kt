/*
 * Starts the app process: it loads stored preferences and reader options, sets up analytics, push,
 * background work and the offline web package settings, and routes deep links. Links from OneLink
 * attribution and from the Firebase deferred deep link store are tagged with query parameters and
 * published into linkRouter, which the main screen observes. A Firebase link is routed at most
 * once per process, guarded by deepLinkHandled. Its preference listener is registered only on
 * first open and is removed once a link is routed. The analytics distinct id is reused from the
 * cache when present; otherwise it is built from the advertising id in a coroutine.
 */
package com.dorteno.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.storage.MultiDelegate
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.facebook.FacebookSdk
import com.dorteno.app.worker.actiondialog.ClearUserActionDialogDataWorker
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import com.elritix.common.transform.ExceptionResolver
import com.elritix.data.SystemDataRepository
import app.util2.AppUtils
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.DeviceUtils
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_api.PushManager
import group.deny.platform_google.AnalyticsTracker
import group.deny.reader.config.OptionLoader
import h5.H5OfflineConfig
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import model.UserActionDialogData
import theme.ThemeProvider
import tracking.Pixel
import util.Dimens
import work.WorkRequests as WorkHelper

/**
 * There is one instance per process, so its fields carry routing state between onCreate and the
 * deep link callbacks that AppsFlyerDeepLinkHandler and the preference listener trigger.
 */
class DortenoApplication : Application() {

    /**
     * The last deep link to route; the main screen observes it and resets it once handled.
     */
    val linkRouter = MutableStateFlow<Uri?>(null)

    /**
     * Set only on first open, and kept so handleFirebaseDeepLink can unregister the listener;
     * while it stays null that unregister call does nothing.
     */
    private var deferredDeepLinkPrefs: SharedPreferences? = null

    /**
     * Every use casts this to SystemDataRepository to reach coreStore.cacheStore and setChannel.
     */
    private val systemRepository by lazy {
        AppComponents.createSystemRepository()
    }


    /**
     * An empty URL returns before anything is routed or saved. The referrer is ndl_pid when the
     * link has it, else mediaSource; for example, a link with ndl_pid=abc and mediaSource fb saves
     * abc. isTest skips only the analytics event, so routing and the channel save still happen.
     */
    fun handleOneLinkUri(oneLinkUrl: String,mediaSource: String,isTest:Boolean){
        if (oneLinkUrl.isEmpty()){
            return
        }

        val parsedUri = Uri.parse(oneLinkUrl).buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_media_source", mediaSource)
            .appendQueryParameter("ddl_type", "ddl_type_onelink")
            .build()

        val referRef = parsedUri.getQueryParameter("ndl_pid") ?: mediaSource

        linkRouter.value = parsedUri

        if (!isTest)  {
            trackOneLinkParams(parsedUri,referRef)
        }


        AppUtils.saveChannelInfo(this.applicationContext, "12000", referRef)
    }

    /**
     * Collects every query parameter whose name contains ndl_ anywhere and whose first value is
     * not blank, in URI order. media_source is added last and never clashes with those keys. For
     * example, ndl_pid=abc&ndl_c=&x=1 yields ndl_pid=abc plus media_source.
     */
    fun trackOneLinkParams(parsedUri: Uri,mediaSource: String) {
        val oneLinkParam:LinkedHashMap<String,String> = linkedMapOf()

        parsedUri.queryParameterNames.forEach {
            if (it.contains("ndl_")) {
                parsedUri.getQueryParameter(it)?.also{ value ->
                    if (value.isNotBlank()) {
                        oneLinkParam[it] = value
                    }
                }

            }
        }

        oneLinkParam["media_source"] = mediaSource

        SensorsAnalytics.trackDeferredDeeplink("onelink",oneLinkParam)

    }

    /**
     * Held in a field so the same instance can be unregistered later, and so the listener is not
     * lost while registered.
     */
    private var deferredDeepLinkListener:OnSharedPreferenceChangeListener? = null

    /**
     * Only the first non-empty link is routed; later calls, including repeats from the listener,
     * are ignored.
     */
    fun handleFirebaseDeepLink(deeplink:String) {
        if (deeplink.isNotEmpty() && !deepLinkHandled) {
            deepLinkHandled = true

            val parsedUri = Uri.parse(deeplink).buildUpon()
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_firebase")
                .build()

            linkRouter.value = parsedUri

            deferredDeepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(deferredDeepLinkListener)

        }
    }

    /**
     * Only handleFirebaseDeepLink sets this; OneLink routing does not, so a Firebase link can
     * still replace a OneLink value in linkRouter.
     */
    private  var deepLinkHandled:Boolean  = false

    /**
     * The user action dialogs of every page, as last fetched; null until fetched.
     */
    var appComponent: UserActionDialogData? = null

    override fun onCreate() {
        super.onCreate()

        // Facebook SDK user setting: advertiser id collection on
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)

        ze.l_2.a = com.facebook.appevents.k_2(4)
        ze.l_2.b = com.facebook.appevents.k_2(5)
        // Errors passed to this handler are ignored
        RxJavaPlugins.setErrorHandler { }

        com.facebook.appevents.g.b = getSharedPreferences("global_pref", Context.MODE_PRIVATE)

        getSharedPreferences("global_pref_2", Context.MODE_PRIVATE).also {
            com.facebook.appevents.g.c = it
        }

        com.facebook.appevents.g.d = getSharedPreferences("select_environment_name", Context.MODE_PRIVATE)

        getSharedPreferences("channel", Context.MODE_PRIVATE).also {
            // A missing key or the stored value 1 both give 1, and any other stored value is used
            // as is; for example, abc stays abc.
            val fc = it.getString("fc", "1")
            AppUtils.channel = if (fc == "1") "1" else fc ?: "1"

            // A missing media source becomes an empty string.
            AppUtils.mediaSource = it.getString("media_source","") ?: ""
        }

        // If the package lookup fails, versionName keeps whatever value it already had.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            AppUtils.versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The reader's options start from the default theme.
        val option = OptionLoader.createDefault(ThemeProvider.getTheme(""))
        // 16 dp is converted to pixels and truncated to an int; line spacing uses 6 dp.
        option.primaryFontSize = Dimens.dpToPx(16f).toInt()
        option.lineSpaceExtra = Dimens.dp(6)
        OptionLoader.currentOption = option

        // The data layer's chapter, catalog and comment caches are MMKV stores.
        com.tencent.mmkv.MMKV.initialize(this)
        // Runs before the first use of AppComponents.store and of the lazy systemRepository below.
        AppComponents.initialize(this)

        com.facebook.appevents.m_2.a = WorkManager.getInstance(this.applicationContext.applicationContext)
        com.bumptech.glide.d_2.a = WorkManager.getInstance(this.applicationContext.applicationContext)

        // Each expired session (the store logs the user out) enqueues the login worker again.
        // REPLACE cancels any run still pending, so only the latest one runs.
        ExceptionResolver.subscribeExpired {
            WorkHelper.enqueueUniqueWork(
                "UuidLoginWorker",
                null,
                com.facebook.appevents.m_2.a,
                "UuidLoginWorker",
                ExistingWorkPolicy.REPLACE
            )
        }

        com.facebook.appevents.i_2.a = MultiDelegate(this as Context)
        com.facebook.appevents.i_2.b = AnalyticsTracker(this)
        com.facebook.appevents.i_2.c = this.getSharedPreferences("user_action_pref", 0)

        // The empty default makes a missing id fail the check below.
        val distinctId = (systemRepository as SystemDataRepository).coreStore.cacheStore.getString("distinct_id", "")

        // A cached id is reused only when it is non-blank and carries the mhsj_ prefix that this
        // method adds when it stores one.
        if (!distinctId.isBlank() && distinctId.startsWith("mhsj_")) {
            SensorsAnalytics.initialize(distinctId, this)
        } else {
            // The advertising id lookup blocks, so it runs on the IO dispatcher; any exception
            // gives an empty id.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                val adId: String = withContext(Dispatchers.IO) {
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(this@DortenoApplication).id ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                }
                // A string made only of zeros and hyphens, starting and ending with zero, is
                // treated as no id.
                val validAdId = if (Regex("^0[0\\-]+0$").matches(adId)) "" else adId
                // A usable id is cached with the prefix, so the next start takes the fast path.
                // Otherwise analytics starts with an empty id, nothing is cached, and the next
                // launch tries again.
                if (validAdId.isNotBlank()) {
                    val newDistinctId = "mhsj_" + validAdId
                    (systemRepository as SystemDataRepository).coreStore.cacheStore.putString("distinct_id", newDistinctId)
                    SensorsAnalytics.initialize(newDistinctId, this@DortenoApplication)
                }else{
                    SensorsAnalytics.initialize(validAdId, this@DortenoApplication)
                }


            }
        }

        Pixel.initPixel()

        // Runs once per registered platform, each time subscribing to the all topic and leaving
        // debug; with no platforms, topics are not touched.
        PushManager.platforms.values.forEach { _ ->
            FirebaseMessaging.getInstance().subscribeToTopic("all")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("debug")
        }
        // Huawei and Google tokens are stored under separate keys; tokens from other platform
        // names are not stored, but the call after the branch runs for every platform.
        PushManager.init(this) { platform, token ->
            if (platform == "Huawei") {
                com.facebook.appevents.g.b.edit().putString("hw_push_token", token).apply()
            } else if (platform == "Google") {
                com.facebook.appevents.g.b.edit().putString("fcm_token", token).apply()
            }
            com.facebook.appevents.m_2.x()
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Not unique work, so every start enqueues another request, with clear_all false.
        WorkManager.getInstance(this)
            .enqueue(
                OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>()
                    .setInputData(workDataOf("clear_all" to false)).build()
            )

        // The OneLink listener and the Facebook deferred app link fetch each get their own
        // AppsFlyerDeepLinkHandler instance.
        AppsFlyerLib.getInstance().init(
            this.resources.getString(R.string.appsflyer_dev_key),
            MultiDelegate(this, 12),
            applicationContext
        )
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLib.getInstance().subscribeForDeepLink(AppsFlyerDeepLinkHandler(this))

        AppLinkData.fetchDeferredAppLinkData(applicationContext, AppsFlyerDeepLinkHandler(this))

        // The flag defaults to true, and nothing in this file sets it to false.
        if ((systemRepository as SystemDataRepository).coreStore.cacheStore.getBoolean("is_first_open", true)){
             deferredDeepLinkPrefs = applicationContext.getSharedPreferences(
                "google.analytics.deferred.deeplink.prefs",
                Context.MODE_PRIVATE
            )

            // A link already stored is handled at once; the listener below catches one written
            // later.
            deferredDeepLinkPrefs?.getString("deeplink","")?.let{
                handleFirebaseDeepLink(it)
            }


            // Fires for any key change; only the deeplink key is acted on.
            deferredDeepLinkListener = OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if (key == "deeplink"){
                    sharedPreferences.getString(key,"")?.let { deeplink ->
                        handleFirebaseDeepLink(deeplink)
                    }


                }
            }


            // If the stored link was already routed, no listener is registered.
            if (!deepLinkHandled) {
                deferredDeepLinkPrefs?.registerOnSharedPreferenceChangeListener(deferredDeepLinkListener)
            }

        }

        val channel = com.google.android.play.core.appupdate.c_2.d
        val deviceId = com.google.android.play.core.appupdate.c_2.DEVICE_ID
        val domainWhiteList = setOf(".example")
        val lang = com.google.android.play.core.appupdate.c_2.LANG
        val operator = com.google.android.play.core.appupdate.c_2.OPERATOR_INFO
        val timezone = com.google.android.play.core.appupdate.c_2.TIMEZONE
        val ua = com.google.android.play.core.appupdate.c_2.UA
        try {
            // This repeats the earlier package lookup for the offline web config; on failure that
            // versionName stays unset.
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            H5OfflineConfig.versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        H5OfflineConfig.context = this
        // Offline packages live under the app cache directory, so clearing the cache removes them.
        H5OfflineConfig.cachePath = this.cacheDir.absolutePath + "/h5_offline"
        H5OfflineConfig.baseUrl = "https://rest.example/"
        // the base URL setting (the stand-in) serves the offline packages too
        System.getProperty("novel.api.url")?.let { H5OfflineConfig.baseUrl = it }
        H5OfflineConfig.domainWhiteList.addAll(domainWhiteList)
        H5OfflineConfig.ua = ua
        H5OfflineConfig.deviceId = deviceId
        H5OfflineConfig.lang = lang
        H5OfflineConfig.timezone = timezone
        H5OfflineConfig.operator = operator
        H5OfflineConfig.channel = channel

        // Runs when the last check time plus 300,000 ms is earlier than now. A missing time reads
        // as 0, so the first launch always runs it; a relaunch two minutes after a check skips it.
        if (com.facebook.appevents.g.c.getLong("package_time", 0) + 5 * 60 * 1000 < System.currentTimeMillis()) {
            WorkHelper.enqueueUniqueWork(
                "H5OfflineCheckWorker",
                null,
                com.facebook.appevents.m_2.a,
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE
            )
            // Stored only after the work is enqueued, which restarts the five-minute window.
            com.facebook.appevents.g.c.edit {putLong("package_time", System.currentTimeMillis())}
        }

        // Runs on the main dispatcher after 5,000 ms, by which time onCreate has returned.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            delay(5_000)
            //触发触达上报
            recordFirstUpdateChannel(this@DortenoApplication,"google")
        }

        // Device utilities are set up last, after every other step has been started.
        DeviceUtils.init(this)
    }


    companion object {

        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        var placeholderCode: Int = 0

        /**
         * Returns at once once the is_first_update_channel flag is false; it defaults to true, and
         * this method does not clear it. Otherwise it stores the channel in the repository, then
         * sends it as the from_channel profile property before the final call.
         */
        fun recordFirstUpdateChannel(application:DortenoApplication,channel:String){
            if (!(application.systemRepository as SystemDataRepository).coreStore.cacheStore.getBoolean("is_first_update_channel", true)){
                return
            }

            (application.systemRepository as SystemDataRepository).setChannel(channel)
            SensorsAnalytics.saInstance.profileSetOnce(
                JSONObject().apply {
                    put("from_channel",channel)
                }
            )

            com.facebook.appevents.m_2.d()
        }
    }
}
