/*
 * Runs the app's main screen. It chooses between the privacy agreement on a first open and the
 * tabbed MainFragment. It routes links from the launching intent, from later intents and from
 * deferred links held by the application, and it starts the background work, broadcast receivers
 * and update checks a normal session needs. onCreate installs an inflater factory backed by
 * viewInflaterFactory before any layout is inflated, so onConfigurationChanged can later re-apply
 * texts for a new locale to views already on screen. setUpPages is the central path, and
 * firstOpenPending carries the one-time session setup from onCreate to a later onNewIntent when
 * the first-open flag was still set at creation. As a PaymentListener it forwards restorable
 * purchases to restoreBillViewModel, and its other payment callbacks do nothing.
 */
package com.dorteno.app.ui.main

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.ViewTextRegistries
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.model.AppVersionNewInfo
import com.bumptech.glide.d_2
import com.facebook.appevents.g
import com.facebook.appevents.m_2
import com.facebook.internal.e_2
import com.dorteno.app.BaseActivity
import com.dorteno.app.BuildConfig
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.languageTopics
import com.dorteno.app.ui.dialog.AppUpdateDialog
import com.dorteno.app.ui.library.LibraryBackPressedCallback
import com.dorteno.app.ui.login.LoginActivity
import com.dorteno.app.ui.payment.CompleteOrder
import com.dorteno.app.ui.settings.email.resetpwd.ResetPwdViewModelFactory
import com.dorteno.app.ui.splash.PrivacyAgreementFragment
import com.dorteno.app.ui.splash.SplashFragment
import com.dorteno.app.ui.splash.SplashViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkerActionReceiver
import group.deny.app.util.AppUtils
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_api.PushManager
import group.deny.platform_api.payment.PaymentListener
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import dmw.comicworld.app.R
import app.billing.PurchaseManager
import app.result.SuccessState
import router.AdsRouter
import ralrorio.ViewTextRegistry as TextAttributeHandler
import ralrorio.RalroRioFactory
import app.bridge.AppBridge
import work.WorkRequests
import kotlinx.coroutines.launch
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity(), PaymentListener {

    /**
     * Set after the VIP daily reward dialog has been shown, so observers added on later onResume
     * calls of this instance show no second dialog.
     */
    private var vipDialogShown = false

    /**
     * True on a fresh creation and restored from saved state otherwise. onResume consumes it, so
     * the splash is added at most once per instance.
     */
    private var shouldShowSplash = false

    /**
     * True when onCreate saw the first-open flag still set. onNewIntent passes it to setUpPages,
     * so the one-time session setup runs once the agreement has cleared that flag.
     */
    private var firstOpenPending = false

    /**
     * Limits the "ddl_type_firebase" deferred-link branch to one run per activity instance.
     */
    private var firebaseAdsHandled = false

    // In MainFragment's tab order: library, recommend (featured), genres, user.
    private val tabs = arrayOf("bookshelf", "recommend", "genres", "user")

    /**
     * Holds the update-check and splash-event subscriptions made in setUpPages. onDestroy clears
     * them.
     */
    private val compositeDisposable = CompositeDisposable()

    private val mainViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(12))[MainViewModel::class.java]
    }

    /**
     * Its events are consumed by SplashEventConsumer once the session setup has subscribed.
     */
    private val splashViewModel by lazy {
        ViewModelProvider(this, ResetPwdViewModelFactory(1))[SplashViewModel::class.java]
    }

    private val platforms by lazy {
        BuildConfig.PLATFORMS.toList()
    }

    /**
     * Added as a lifecycle observer during session setup and removed in onDestroy. Both update
     * dialogs call checkForUpdate on it with the server's updateType.
     */
    val appUpdateHandler = UpdateSnackbar(this)

    /**
     * Built on first use from the build's platform list. Each client in the returned map becomes a
     * lifecycle observer of this activity, so it follows the activity's lifecycle events.
     */
    private val paymentClients by lazy {
        PurchaseManager.create(
            this,
            this,
            platforms
        ).also { billingClientMap ->
            billingClientMap.values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * Creating this view model is what first builds paymentClients, because its factory takes that
     * map.
     */
    val restoreBillViewModel by lazy {
        ViewModelProvider(
            this,
            com.dorteno.app.ui.main.ViewModelFactory(paymentClients)
        )[RestoreBillViewModel::class.java]
    }

    /**
     * Registered for the "elritix.intent.action.USER_LOGIN" local broadcast during session setup
     * and unregistered in onDestroy.
     */
    private val userLoginReceiver = WorkerActionReceiver(1)
    /**
     * Registered for the "elritix.intent.action.ACTION_RESTORE_BILLS" local broadcast during
     * session setup and unregistered in onDestroy.
     */
    private val restoreBillsReceiver = e_2(this, 6)

    /**
     * Shared by the inflater factory installed in onCreate and by onConfigurationChanged, which
     * re-applies texts through the same registry.
     */
    private val viewInflaterFactory = ViewTextRegistries(1)

    /**
     * Turns each restorable purchase into a CompleteOrder for this app's package and pushes it to
     * finishSubject. An empty list pushes nothing.
     */
    override fun onProductsLoaded(restoreSkus: List<PurchaseInfo>) {
        restoreSkus.forEach {
            it as PurchaseInfo
            restoreBillViewModel.finishSubject.onNext(
                CompleteOrder(
                    packageName, it.skuId, it.purchaseToken, it.orderId, it.channel
                )
            )
        }
    }

    override fun onPaymentError(purchaseResult: PurchaseResult) {
    }

    override fun onPaymentResult(consumeResult: ConsumeResult) {
    }

    override fun onPurchasesUpdated(restoreSubsSkus: List<PurchaseInfo>, verified: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new context resolves resources for the new configuration, so applyTexts below reads
        // strings in the new locale for views that already exist.
        val localeConfigurationContext = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        val contentView: View = findViewById(android.R.id.content)!!
        viewInflaterFactory.applyTexts(localeConfigurationContext, contentView)
        val locale = LocaleUtils.normalizeLocale(newConfig.locales[0])
        m_2.k().i(LocaleUtils.getLanguageIndex(locale), "section")
        AppComponents.userLocale = locale
        try {
            // A failure here is swallowed, so the stored tag, topic subscriptions and channel
            // fetch below are still updated.
            Locale.setDefault(locale)
        } catch (e: Exception) {
        }
        val appLanguageTag = AppComponents.getAppLanguageTag()
        // The tag is cached under "system:lang" and also set on LANG, so both hold the same value
        // as AppComponents.
        AppComponents.store.cacheStore.putString("system:lang", appLanguageTag)
        com.google.android.play.core.appupdate.c_2.LANG = appLanguageTag
        // Runs after userLocale is set, because the topic choice reads AppComponents.userLocale.
        updateTopicSubscriptions()
        mainViewModel.fetchDiscoverChannel(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // LayoutInflater accepts factory2 only once, and layouts inflated before it is set bypass
        // it. That is why this block runs before super.onCreate and setContentView. Each
        // registered view type gets the same text handler.
        run {
            LayoutInflater.from(this).factory2 = RalroRioFactory(viewInflaterFactory)
            val textHandler = TextAttributeHandler()
            viewInflaterFactory.register("TextView", textHandler)
            viewInflaterFactory.register("Button", textHandler)
            viewInflaterFactory.register("Switch", textHandler)
            viewInflaterFactory.register("EditText", textHandler)
            viewInflaterFactory.register("CheckBox", textHandler)
            viewInflaterFactory.register("RadioButton", textHandler)
            viewInflaterFactory.register("ToggleButton", textHandler)
            viewInflaterFactory.register("Chronometer", textHandler)
            viewInflaterFactory.register("Switch", textHandler)
        }
        // Read before super.onCreate, so firstOpenPending reflects the flag as it stood when this
        // instance was created.
        if (mainViewModel.repo.coreStore.cacheStore.getBoolean("is_first_open", true)) {
            firstOpenPending = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        shouldShowSplash = true
        if (savedInstanceState != null) {
            shouldShowSplash = savedInstanceState.getBoolean(STATE_SHOULD_SHOW_SPLASH, false)
        }
        // Passes true so that, if the agreement is already accepted, the one-time session setup
        // runs now.
        setUpPages(true)
        onBackPressedDispatcher.addCallback(LibraryBackPressedCallback(this, 1))
        d_2.i()
        // Analytics that is already initialized and enabled gets putPushEnableAndAllowTrack. In
        // every other case only the enabled flag is set to true.
        if (SensorsAnalytics.initialized && SensorsAnalytics.enabled) {
            SensorsAnalytics.putPushEnableAndAllowTrack(this)
        } else {
            SensorsAnalytics.enabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling readyCallback keeps a pending analytics-ready callback from showing the privacy
        // agreement on this destroyed activity.
        compositeDisposable.clear()
        SensorsAnalytics.readyCallback = null
        lifecycle.removeObserver(appUpdateHandler)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreBillsReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Launcher intents are ignored, so reopening from the launcher icon keeps the current tab
        // and routes no link again.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
            return
        }
        // Replaces the stored intent, because setUpPages and handleIntentLinks read the tab and
        // links from getIntent().
        setIntent(intent)
        setUpPages(firstOpenPending)
        handleIntentLinks()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the commit, so later resumes of this instance add no second
        // splash. The back-stack entry lets handleBackPress close it.
        if (shouldShowSplash) {
            shouldShowSplash = false
            supportFragmentManager.commit {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                add(R.id.main_fragment_container, SplashFragment(), "SplashFragment")
                addToBackStack(null)
            }
        }
        mainViewModel.userBadgeSubject.onNext(Unit)

        // The reward check runs when no time is stored (0) or the stored time is on a different
        // day from now. For example, a time saved yesterday triggers it, and one saved earlier
        // today does not.
        val lastTime = restoreBillViewModel.systemRepo.getLastVipRewardsTime()
        val now = System.currentTimeMillis()
        if (lastTime == 0L || !AppUtils.isSameDay(lastTime, now)) {
            // REPLACE cancels any pending or running work with this unique name and starts the new
            // request instead.
            WorkRequests.enqueueUniqueWork(
                "GetVipDailyRewardsWorker",
                null,
                m_2.a,
                "GetVipDailyRewardsWorker",
                ExistingWorkPolicy.REPLACE
            )
            // Each run of this branch adds another observer. Only the first WorkInfo of the
            // observed list is checked, and only once it has SUCCEEDED with a non-null
            // "OUTPUT_STR".
            m_2.q("GetVipDailyRewardsWorker").observe(this) {
                if (it.isNotEmpty()) {
                    val workInfo = it[0]
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val output = workInfo.outputData.getString("OUTPUT_STR")
                        if (output != null) {
                            // Saving the time before showing the dialog makes later resumes on the
                            // same day skip the branch.
                            restoreBillViewModel.systemRepo.saveVipRewardsTime()
                            if (!vipDialogShown) {
                                val dialog = VipDailyRewardSuccessfulDialog()
                                // The worker's output string becomes the dialog's title argument.
                                dialog.arguments = bundleOf("dialog_title" to output)
                                dialog.show(
                                    supportFragmentManager,
                                    "VipDailyRewardSuccessfulDialog"
                                )
                                vipDialogShown = true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written after onResume has cleared the flag, so a recreated activity normally does not
        // add the splash again.
        outState.putBoolean(STATE_SHOULD_SHOW_SPLASH, shouldShowSplash)
        super.onSaveInstanceState(outState)
    }

    private fun setUpPages(first: Boolean) {
        // While the first-open flag is set (default true when absent), only the privacy agreement
        // is shown and the first parameter is not used.
        if (mainViewModel.repo.coreStore.cacheStore.getBoolean("is_first_open", true)) {
            if (SensorsAnalytics.initialized) {
                showPrivacyAgreement()
            } else {
                // If analytics is not ready yet, the agreement is deferred until its ready
                // callback fires. onDestroy drops that callback.
                SensorsAnalytics.readyCallback = SensorsAnalytics.ReadyCallback {
                    showPrivacyAgreement()
                }
            }
        } else {
            // The data URI's "tab" parameter wins over the "tab" extra. For example, "tab=user"
            // gives index 3, while an unknown or missing tab gives -1 from indexOf and falls back
            // to 1 ("recommend").
            val tab = if (intent.data != null) {
                intent.data!!.getQueryParameter("tab")
            } else {
                intent.getStringExtra("tab")
            }
            // emit suspends, so it runs in a coroutine tied to this activity's lifecycle.
            lifecycleScope.launch {
                var tabIndex = tabs.indexOf(tab)
                if (tabIndex < 0) {
                    tabIndex = 1
                }
                mainViewModel.loadingState.emit(tabIndex)
            }
            supportFragmentManager.commit {
                setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                // replace swaps out whatever page is in the container, including the privacy
                // agreement.
                replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
            }
            // The one-time session setup. onCreate passes true, and onNewIntent passes
            // firstOpenPending, so it runs again only if the agreement was still pending at
            // creation.
            if (first) {
                firstOpenPending = false
                updateTopicSubscriptions()
                val app = application as DortenoApplication
                // The link holder lives on the application. Any observed non-null value is handled
                // once here and then reset to null.
                app.linkRouter.asLiveData().observe(this) {
                    if (it != null) {
                        val references = mutableMapOf<String, String>()
                        // Keeps only "ndl_" parameters with non-blank values. For example,
                        // "?ndl_c=a&ndl_s=&x=1" yields {ndl_c=a}, which becomes the worker's input
                        // data.
                        it.queryParameterNames.forEach { query ->
                            if (query.startsWith("ndl_")) {
                                val value = it.getQueryParameter(query)
                                if (!value.isNullOrBlank()) {
                                    references[query] = value
                                }
                            }
                        }
                        WorkRequests.enqueueUniqueWork(
                            "AdCovertWorker",
                            workDataOf(*references.toList().toTypedArray()),
                            m_2.a,
                            "AdCovertWorker",
                            ExistingWorkPolicy.REPLACE
                        )
                        // A missing "ddl_type" becomes an empty string, and any value not listed
                        // below only enqueues the worker above.
                        when (it.getQueryParameter("ddl_type") ?: "") {
                            "ddl_type_firebase" -> {
                                if (!firebaseAdsHandled) {
                                    SensorsAnalytics.trackDeferredDeeplink(
                                        "google",
                                        references
                                    )
                                    recordUpdateChannel("gads")
                                    firebaseAdsHandled = true

                                    // When the router does not handle the link, the login screen
                                    // opens with "source_page" taken from "refer", or "gads" if
                                    // that is blank.
                                    if (!AdsRouter().handle(this, it.toString(), "gads")) {
                                        var source = it.getQueryParameter("refer")
                                        if (source.isNullOrBlank()) {
                                            source = "gads"
                                        }
                                        startActivity(
                                            Intent(
                                                this,
                                                LoginActivity::class.java
                                            ).putExtra(
                                                "source_page",
                                                source
                                            )
                                        )
                                    }
                                }
                            }
                            "ddl_type_onelink" -> {
                                // This branch only routes the link. It records no channel and
                                // tracks no deeplink.
                                AdsRouter().handle(this, it.toString(), "ddl_onelink")
                            }
                            "ddl_type_fb" -> {
                                recordUpdateChannel("fbads")
                                SensorsAnalytics.trackDeferredDeeplink(
                                    "facebook",
                                    references
                                )
                                try {
                                    // Exceptions from routing are caught here only.
                                    AdsRouter().handle(this, it.toString(), "ddl_onelink")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Clearing the shared value keeps this link from being handled again when
                        // the holder is observed later.
                        app.linkRouter.value = null
                    }
                }
                handleIntentLinks()
                m_2.u()
                // Both receivers are registered only here, once per session setup, and
                // unregistered in onDestroy.
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    userLoginReceiver,
                    IntentFilter("elritix.intent.action.USER_LOGIN")
                )
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    restoreBillsReceiver,
                    IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
                )
                restoreBillViewModel.restoreBills()
                // Update results are handled on the main thread because they show dialogs.
                compositeDisposable.add(
                    mainViewModel.badgeSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { resource ->
                            if (resource.state == SuccessState) {
                                val version = resource.data
                                if (version != null) {
                                    // If the package lookup fails, the installed code counts as 0,
                                    // so any positive server versionCode shows a dialog.
                                    val installedVersionCode = try {
                                        packageManager.getPackageInfo(
                                            packageName,
                                            PackageManager.GET_META_DATA
                                        ).versionCode
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        e.printStackTrace()
                                        0
                                    }
                                    // updateFlag == 1 shows the dialog even when the server version
                                    // is not newer.
                                    if (version.versionCode > installedVersionCode || version.updateFlag == 1) {
                                        // updateType 0 gives the dismissable dialog, and any other
                                        // value gives the forced one. For example, server code 120
                                        // against installed 118 with updateType 1 shows the forced
                                        // dialog.
                                        if (version.updateType == 0) {
                                            showNewVersionDialog(version)
                                        } else {
                                            showNewVersionForcedDialog(version)
                                        }
                                    }
                                }
                            }
                        }
                        .subscribe()
                )
                compositeDisposable.add(
                    splashViewModel.events.hide()
                        .doOnNext(SplashEventConsumer(this))
                        .subscribe()
                )
                val preferences = g.c
                val updateTime = preferences.getLong("version_check_time", 0L)
                // The server is asked again only when the stored check time is not today. Only the
                // dismissable dialog writes that time.
                if (!AppUtils.isToday(updateTime)) {
                    mainViewModel.requestUpdate()
                }
                WorkRequests.enqueueUniqueWork(
                    "SplashActWorker",
                    null,
                    m_2.a,
                    "SplashActWorker",
                    ExistingWorkPolicy.REPLACE
                )
                m_2.i(true)
                m_2.d()
                lifecycle.addObserver(appUpdateHandler)
            }
        }
    }

    private fun updateTopicSubscriptions() {
        val newLanguage = AppComponents.userLocale.language
        // With no topic mapped for the current language, nothing is subscribed or unsubscribed.
        languageTopics[newLanguage]?.let {
            val topics = arrayOf(it)
            // The element is unused, so the subscribe calls repeat once per PushManager platform
            // entry, and no calls are made when there are no entries.
            PushManager.platforms.values.forEach { _ ->
                // The result of this call is not used.
                listOf(listOf(1, 2, 3))
                for (topic in topics) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                }
            }
            // Every topic mapped to a language other than the current one is unsubscribed, leaving
            // only the current language's topic.
            val oldTopics = languageTopics.filter { entry ->
                entry.key != newLanguage
            }.values.toList()
            PushManager.platforms.values.forEach { _ ->
                for (topic in oldTopics) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                }
            }
        }
    }

    private fun showPrivacyAgreement() {
        supportFragmentManager.commit {
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            // Replacing the container removes any page already there, so this is the only page
            // shown on a first open.
            replace(R.id.main_fragment_container, PrivacyAgreementFragment(), null)
        }
    }

    private fun recordUpdateChannel(channel: String) {
        // Runs only while "is_first_update_channel" is true (default true when absent).
        // profileSetOnce keeps a "from_channel" value that was set earlier.
        if (mainViewModel.repo.coreStore.cacheStore.getBoolean("is_first_update_channel", true)) {
            mainViewModel.repo.setChannel(channel)
            val properties = JSONObject()
            properties.put("from_channel", channel)
            SensorsAnalytics.saInstance.profileSetOnce(properties)
            m_2.d()
        }
    }

    private fun handleIntentLinks() {
        intent?.data?.let {
            // "/h5" routes the "url" parameter when it is a valid link. "/genre" emits index 2,
            // the "genres" tab. Any other URI is routed whole when valid.
            if (it.path == "/h5") {
                it.getQueryParameter("url")?.let { href ->
                    if (AdsRouter.isValidLink(href)) {
                        AdsRouter().handle(this, href)
                    }
                }
            } else if (it.path == "/genre") {
                lifecycleScope.launch {
                    mainViewModel.loadingState.emit(2)
                }
            } else {
                it.toString().let { href ->
                    if (AdsRouter.isValidLink(href)) {
                        AdsRouter().handle(this, it.toString())
                    }
                }
            }
        }
        intent.getStringExtra("deeplink")?.let {
            if (it.isNotEmpty()) {
                // The intent is replaced with an empty one before routing, so a later call of this
                // method does not route the same push deeplink again.
                setIntent(Intent())
                val deeplinkUrl = it
                if (AdsRouter.isValidLink(deeplinkUrl)) {
                    AdsRouter().handle(this, deeplinkUrl, "push")
                }
            }
        }
    }

    private fun showNewVersionDialog(version: AppVersionNewInfo) {
        val title = getString(R.string.discover_new_version)
        val desc = getString(R.string.version_dia_desc)
        val dialog = AppBridge.createUpdateDialog(
            title,
            desc,
            getString(R.string.version_dia_negative),
            getString(R.string.version_dia_positive)
        )
        // Accepting starts the update flow with the server's updateType, and the negative button
        // only closes the dialog.
        dialog.onPositive = {
            appUpdateHandler.checkForUpdate(version.updateType)
        }
        dialog.show(supportFragmentManager, null)
        // Recording now makes the next session setup on the same day skip the server version
        // request.
        val preferences = g.c
        val editor = preferences.edit()
        editor.putLong("version_check_time", System.currentTimeMillis())
        editor.apply()
    }

    private fun showNewVersionForcedDialog(version: AppVersionNewInfo) {
        val title = getString(R.string.discover_new_version)
        val desc = getString(R.string.version_dia_desc_forced)
        val negative = getString(R.string.version_dia_negative_forced)
        val positive = getString(R.string.version_dia_positive)
        val dialog = AppUpdateDialog()
        val arguments = Bundle()
        arguments.putString("dia_title", title)
        arguments.putString("dia_desc", desc)
        arguments.putString("dia_negative", negative)
        arguments.putString("dia_positive", positive)
        // The dialog gets "dia_dismiss" false and is also non-cancelable, so it can only be closed
        // through its buttons.
        arguments.putBoolean("dia_dismiss", false)
        dialog.arguments = arguments
        // Declining a forced update finishes this activity.
        dialog.onNegative = {
            finish()
        }
        dialog.onPositive = {
            appUpdateHandler.checkForUpdate(version.updateType)
        }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The back key on the main screen: a page opened over the tabs is closed first. The screen has
     * no drawer, so the call for the drawer ([shouldHandleDrawer]) consumes nothing. False when
     * nothing was closed.
     */
    fun handleBackPress(shouldHandleDrawer: Boolean = false): Boolean {
        if (shouldHandleDrawer) return false
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }
        return false
    }

    companion object {
        /**
         * Saved-state key under which shouldShowSplash survives recreation.
         */
        private const val STATE_SHOULD_SHOW_SPLASH = "should_show_splash"

        /**
         * Closes every screen and opens the main screen again in a new task, so all screens are
         * built again with the current configuration.
         */
        fun exit(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
