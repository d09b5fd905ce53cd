/*
 * Sends analytics events and user profile properties through the Sensors Analytics SDK's shared
 * instance. Each track method builds a JSONObject from its arguments, often adding nullable values
 * only when present, and passes it with an event name to saInstance.track. initialize starts the
 * SDK and should run before any other call: it sets the distinct id, registers super properties,
 * logs in a known user, records the install and the push and ad-tracking profile flags, then sets
 * initialized and calls readyCallback. Purchases share state: trackStartPurchase keeps its
 * property object in pendingPurchase, and trackPurchaseResult adds the outcome to that same
 * object, sends complete_purchase and clears it.
 */
package group.deny.app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object SensorsAnalytics {
    /**
     * Property object of the last start_purchase event, waiting for trackPurchaseResult. Null
     * means no purchase is pending, and a new trackStartPurchase replaces any unfinished one.
     */
    var pendingPurchase: JSONObject? = null

    @JvmStatic
    fun trackAddToLibrary(bookId: String, status: String, isUserAdd: Boolean, position: String?) {
        // org.json's put with a null value removes the key, so a null position leaves position out
        // of the event rather than sending a null.
        val properties = JSONObject().apply {
            put("book_id", bookId)
            put("book_status", status)
            put("is_user_add", isUserAdd)
            put("position", position)
        }
        saInstance.track("add_to_library", properties)
    }

    @JvmStatic
    fun trackBannerClick(bannerId: String, bannerPosition: String, eventId: String, groupId: String) {
        val properties = JSONObject().apply {
            // banner_type is always sent as the string "2", whatever the arguments.
            put("banner_type", "2")
            put("banner_id", bannerId)
            put("banner_position", bannerPosition)
            put("event_id", eventId)
            put("group_id", groupId)
            // The section is read from a newly created user repository on every call and sent as
            // its toString form; the three popup methods below do the same.
            put("section", (AppComponents.createUserRepository() as UserDataRepository).section().toString())
        }
        saInstance.track("banner_click", properties)
    }

    @JvmStatic
    fun trackItemClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String?,
        rankingType: String?,
        bookId: String,
        rankingId: String?,
        rankingScope: String?,
        traceId: String? = null,
    ) {
        // Optional ids are added only when non-null; page is put directly, but a null page is also
        // dropped by put, so the event has no page key.
        val properties = JSONObject().apply {
            put("index_in_group", indexInGroup)
            put("index_in_page", indexInPage)
            if (recommendId != null) {
                put("recommend_id", recommendId)
            }
            put("page", page)
            if (rankingType != null) {
                put("ranking_type", rankingType)
            }
            put("book_id", bookId)
            if (rankingId != null) {
                put("ranking_id", rankingId)
            }
            if (rankingScope != null) {
                put("ranking_scope", rankingScope)
            }
            if (traceId != null) {
                put("trace_id", traceId)
            }
        }
        saInstance.track("item_click", properties)
    }

    @JvmStatic
    fun trackItemClickBasic(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String?,
        bookId: String,
    ) {
        // Passes null for the ranking fields and leaves traceId at its default null, so the event
        // carries only the indexes, recommend_id, page and book_id.
        trackItemClick(indexInGroup, indexInPage, recommendId, page, null, bookId, null, null)
    }

    @JvmStatic
    fun trackItemShow(
        recommendId: String?,
        page: String,
        rankingType: String?,
        bookId: String,
        rankingId: String?,
        rankingScope: String?,
        indexInGroup: Int?,
        indexInPage: Int?,
    ) {
        val properties = JSONObject().apply {
            if (recommendId != null) {
                put("recommend_id", recommendId)
            }
            put("page", page)
            if (rankingType != null) {
                put("ranking_type", rankingType)
            }
            put("book_id", bookId)
            if (rankingId != null) {
                put("ranking_id", rankingId)
            }
            if (rankingScope != null) {
                put("ranking_scope", rankingScope)
            }
            // These nullable Ints go through put(String, Object), so a null index removes its key;
            // for example, indexInGroup null with indexInPage 3 sends only index_in_page.
            put("index_in_group", indexInGroup)
            put("index_in_page", indexInPage)
        }
        saInstance.track("item_show", properties)
    }

    /** A like given to a book on its end page. */
    @JvmStatic
    fun logRecommendVote(bookId: String) {
        saInstance.track("vote_like", JSONObject().apply { put("book_id", bookId) })
    }

    @JvmStatic
    fun setProperty(key: String?, value: String) {
    }

    @JvmStatic
    fun trackPurchaseResult(success: Boolean, errorCode: String?) {
        // Returns without tracking when no purchase is pending, so a result reported without an
        // earlier trackStartPurchase sends nothing.
        val properties: JSONObject = pendingPurchase ?: return
        properties.put("success", success)
        // This path always reports is_restore false, unlike trackCompletePurchase, which takes it
        // as an argument.
        properties.put("is_restore", false)
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        saInstance.track("complete_purchase", properties)
        // Cleared after sending, so a second result call for the same purchase is dropped by the
        // early return above.
        pendingPurchase = null
    }

    @JvmStatic
    fun trackCompletePurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        success: Boolean,
        isRestore: Boolean,
        purchaseMethod: String?,
        purchaseType: String,
        page: String?,
        errorCode: String?,
        eventId: String?,
        eventType: String?,
        bookId: String?,
    ) {
        // Builds a fresh object and sends complete_purchase directly; it neither reads nor clears
        // pendingPurchase.
        val properties = JSONObject().apply {
            if (coinsValue != null) {
                put("coins_value", coinsValue)
            }
            if (purchaseValue != null) {
                put("purchase_value", purchaseValue)
            }
            if (vouchersValue != null) {
                put("vouchers_value", vouchersValue)
            }
            put("product_id", productId)
            put("success", success)
            put("is_restore", isRestore)
            put("purchase_method", purchaseMethod)
            put("purchase_type", purchaseType)
            put("source_page", page)
            if (errorCode != null) {
                put("error_code", errorCode)
            }
            // The escaped dollar makes the key start with a literal $ sign; it is set to true on
            // every call.
            put("\$is_first_time", true)
            put("event_id", eventId)
            put("event_type", eventType)
            put("book_id", bookId)
        }
        saInstance.track("complete_purchase", properties)
    }

    @JvmStatic
    fun trackCompletePurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        success: Boolean,
        isRestore: Boolean,
        purchaseMethod: String?,
        purchaseType: String,
        page: String?,
        errorCode: String?,
    ) {
        // Passes null for eventId, eventType and bookId, which put then leaves out of the event.
        trackCompletePurchase(
            coinsValue,
            purchaseValue,
            vouchersValue,
            productId,
            success,
            isRestore,
            purchaseMethod,
            purchaseType,
            page,
            errorCode,
            null,
            null,
            null,
        )
    }

    @JvmStatic
    fun initialize(distinctId: String, context: Context) {
        val sensorsdataServerURL = "https://datasink.analytics.example/sa?project=production"

        // Auto-tracks only app start, app end and screen views; visualized auto-track and the
        // JavaScript bridge are turned off.
        val options = SAConfigOptions(sensorsdataServerURL).apply {
            setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or
                SensorsAnalyticsAutoTrackEventType.APP_END or
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
            enableVisualizedAutoTrack(false)
            enableJavaScriptBridge(false)
        }

        // The SDK is started here, before identify and the other saInstance calls that follow in
        // this method.
        SensorsDataAPI.startWithConfigOptions(context, options)
        // A blank id, such as "" or "  ", gets a new id built from the SDK's anonymous id with a
        // fixed prefix; that id is stored under distinct_id in the system repository's cache
        // store.
        if (distinctId.isBlank()) {
            val newId = "mhsj_${saInstance.anonymousId}"
            saInstance.identify(newId)
            (AppComponents.createSystemRepository() as SystemDataRepository).coreStore.cacheStore.putString("distinct_id", newId)
        } else {
            saInstance.identify(distinctId)
        }
        saInstance.trackFragmentAppViewScreen()

        try {
            // platform_type is registered as a super property, so it is attached to every event
            // tracked after this point.
            val property = JSONObject()
            property.put("platform_type", "Android")
            saInstance.registerSuperProperties(property)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The dynamic super properties callback returns an empty object, so it adds nothing to any
        // event.
        saInstance.registerDynamicSuperProperties { JSONObject() }

        val userId = AppComponents.getUserId()
        // Only positive ids count as a logged-in user; 0 or a negative id skips the login.
        if (userId > 0) {
            loginWithUserId(userId)
        }

        // Install tracking failures are only printed, so initialization still goes on to the steps
        // below.
        try {
            saInstance.trackAppInstall()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        putPushEnableAndAllowTrack(context)
        // The callback returns true for every event and leaves the properties unchanged.
        saInstance?.setTrackEventCallBack { _, _ -> true }
        // initialized and readyCallback run only after all setup above; a callback assigned after
        // this line is not called by this method.
        initialized = true
        readyCallback?.onReady()
    }

    /**
     * Sets the push flag right away and the ad-tracking flag later, once a background lookup
     * finishes.
     */
    fun putPushEnableAndAllowTrack(context: Context) {
        try {
            val json: JSONObject = JSONObject()
            json.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
            saInstance.profileSet(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The scope is created here and not tied to any lifecycle. Work starts on the main thread
        // and moves to IO, because the advertising id lookup blocks and may not run on the main
        // thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val isAllowTrack = withContext(Dispatchers.IO) {
                try {
                    val adInfo: AdvertisingIdClient.Info? =
                        AdvertisingIdClient.getAdvertisingIdInfo(context)
                    // Any failure, including null info or missing Play services, gives false, so
                    // is_allow_track is true only when the info was read and limit ad tracking is
                    // off.
                    !adInfo!!.isLimitAdTrackingEnabled
                } catch (e: Exception) {
                    false
                }
            }

            try {
                // Runs on the main thread after the IO lookup returns, so this profile write
                // happens some time after initialize has finished.
                val json: JSONObject = JSONObject()
                json.put("is_allow_track", isAllowTrack)
                saInstance.profileSet(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun trackLogin(loginType: String, success: Boolean, page: String?, errorCode: String?) {
        // error_code is added only when non-null; a null page drops source_page.
        val properties = JSONObject().apply {
            put("login_type", loginType)
            put("success", success)
            put("source_page", page)
            if (errorCode != null) {
                put("error_code", errorCode)
            }
        }
        saInstance.track("login", properties)
    }

    @JvmStatic
    fun trackPopupClick(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
        // A null popupType is left out of the event.
        val properties = JSONObject().apply {
            put("popup_id", popupId)
            put("popup_type", popupType)
            put("popup_position", popupPosition)
            put("event_id", eventId)
            put("group_id", groupId)
            put("section", (AppComponents.createUserRepository() as UserDataRepository).section().toString())
        }
        saInstance.track("popup_click", properties)
    }

    @JvmStatic
    fun trackPopupCancel(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
        // Same properties as trackPopupClick, sent under the popup_cancel event name.
        val properties = JSONObject().apply {
            put("popup_id", popupId)
            put("popup_type", popupType)
            put("popup_position", popupPosition)
            put("event_id", eventId)
            put("group_id", groupId)
            put("section", (AppComponents.createUserRepository() as UserDataRepository).section().toString())
        }
        saInstance.track("popup_cancel", properties)
    }

    @JvmStatic
    fun trackPopupShow(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
        // Same properties as trackPopupClick, sent under the popup_show event name.
        val properties = JSONObject().apply {
            put("popup_id", popupId)
            put("popup_type", popupType)
            put("popup_position", popupPosition)
            put("event_id", eventId)
            put("group_id", groupId)
            put("section", (AppComponents.createUserRepository() as UserDataRepository).section().toString())
        }
        saInstance.track("popup_show", properties)
    }

    @JvmStatic
    fun setAppLanguage(language: String?) {
        // profileSet overwrites any earlier app_language; a null language removes the key, so an
        // empty profile update is sent.
        val properties = JSONObject().apply {
            put("app_language", language)
        }
        saInstance.profileSet(properties)
    }

    @JvmStatic
    fun trackReadStart(
        bookId: String,
        sourcePage: String?,
        userFirstRead: Boolean,
        sourcePosition: String?,
    ) {
        val properties = JSONObject().apply {
            put("book_id", bookId)
            put("source_page", sourcePage)
            put("user_first_read", userFirstRead)
            if (sourcePosition != null) {
                put("source_position", sourcePosition)
            }
            put("\$is_first_time", true)
        }
        saInstance.track("read_start", properties)
    }

    @JvmStatic
    fun setFromChannel(from: String?) {
        // profileSetOnce keeps the first from_channel value recorded for the user, so later calls
        // do not replace it.
        val properties = JSONObject().apply {
            put("from_channel", from)
        }
        saInstance.profileSetOnce(properties)
    }

    @JvmStatic
    fun trackShowQuickPurchase(
        sourcePage: String?,
        bookId: String?,
        eventId: String?,
        eventType: String?,
    ) {
        val properties = JSONObject().apply {
            put("source_page", sourcePage)
            if (bookId != null) {
                put("book_id", bookId)
            }
            if (eventId != null) {
                put("event_id", eventId)
            }
            if (eventType != null) {
                put("event_type", eventType)
            }
        }
        saInstance.track("show_quick_purchase", properties)
    }

    @JvmStatic
    fun trackDeferredDeeplink(deepLinkType: String?, map: Map<String, String>) {
        // Missing map entries become empty strings, so these five keys are always sent.
        // deeplink_type, which is put directly, is dropped when null; for example, an empty map
        // with type null sends five empty strings and $is_first_time.
        val campaignId = map["ndl_campaign_id"] ?: ""
        val adId = map["ndl_ad_id"] ?: ""
        val adsetId = map["ndl_adset_id"] ?: ""
        val actId = map["ndl_act_id"] ?: ""
        val mediaSource = map["media_source"] ?: ""

        val properties = JSONObject()
        properties.put("campaign_id", campaignId)
        properties.put("ad_id", adId)
        properties.put("adset_id", adsetId)
        properties.put("ad_act_id", actId)
        properties.put("media_source", mediaSource)
        properties.put("deeplink_type", deepLinkType)
        properties.put("\$is_first_time", true)
        saInstance?.track("start_defer_deeplink", properties)
    }

    @JvmStatic
    fun trackStartPurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String?,
        purchaseMethod: String?,
        eventId: String?,
        eventType: String?,
        bookId: String?,
    ) {
        val properties = JSONObject()
        // pendingPurchase points to this object before it is filled, and trackPurchaseResult later
        // adds the outcome to the same instance.
        pendingPurchase = properties
        properties.apply {
            if (coinsValue != null) {
                put("coins_value", coinsValue)
            }
            if (purchaseValue != null) {
                put("purchase_value", purchaseValue)
            }
            if (vouchersValue != null) {
                put("vouchers_value", vouchersValue)
            }
            put("product_id", productId)
            put("purchase_type", purchaseType)
            put("source_page", sourcePage)
            put("purchase_method", purchaseMethod)
            put("\$is_first_time", true)
            put("event_id", eventId)
            put("event_type", eventType)
            put("book_id", bookId)
        }
        // Sends pendingPurchase, which here is the same object as properties.
        saInstance.track("start_purchase", pendingPurchase)
    }

    @JvmStatic
    fun trackStartPurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String?,
        purchaseMethod: String?,
    ) {
        // Passes null for eventId, eventType and bookId, so those keys are absent from
        // start_purchase and from the pending object.
        trackStartPurchase(
            coinsValue,
            purchaseValue,
            vouchersValue,
            productId,
            purchaseType,
            sourcePage,
            purchaseMethod,
            null,
            null,
            null,
        )
    }

    @JvmStatic
    fun trackCommentSuccess(commentId: String, commentType: String, bookId: String, chapterId: String, chapterCode: Int) {
        // All arguments are non-null, so all five keys are always present.
        val properties = JSONObject().apply {
            put("comment_id", commentId)
            put("comment_type", commentType)
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("chapter_code", chapterCode)
        }
        saInstance.track("comment_success", properties)
    }

    @JvmStatic
    fun trackViewChapterLocked(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isFirstLocked: Boolean,
        price: Int,
        isDiscount: Boolean,
    ) {
        // All six values are non-null and always sent.
        val properties = JSONObject().apply {
            put("book_id", bookId)
            put("chapter_id", chapterId)
            put("chapter_code", chapterCode)
            put("is_first_locked", isFirstLocked)
            put("price", price)
            put("is_discount", isDiscount)
        }
        saInstance.track("view_chapter_locked", properties)
    }

    @JvmStatic
    fun trackViewPurchase(sourcePage: String?) {
        // A null sourcePage sends view_purchase with no properties.
        val properties = JSONObject().apply {
            put("source_page", sourcePage)
        }
        saInstance.track("view_purchase", properties)
    }

    @JvmStatic
    fun loginWithUserId(userId: Int) {
        // The login id uses the same prefix as the id built from the anonymous id in initialize,
        // followed by the number; for example, 42 gives the prefix plus "42".
        saInstance.login("mhsj_$userId")
    }

    /**
     * Resolved on first access; within initialize it is first read after startWithConfigOptions.
     */
    val saInstance: SensorsDataAPI by lazy { SensorsDataAPI.sharedInstance() }

    /**
     * Set to true only at the end of initialize and never reset in this object.
     */
    var initialized = false
    var enabled = false
    /**
     * Called once at the end of initialize if it has been assigned by then.
     */
    var readyCallback: ReadyCallback? = null

    /**
     * Declared as a fun interface, so callers can assign a lambda.
     */
    fun interface ReadyCallback {
        fun onReady()
    }
}
