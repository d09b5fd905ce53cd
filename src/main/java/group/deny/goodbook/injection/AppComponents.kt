/*
 * Builds and holds the app's single set of data stores and request settings. initialize runs once:
 * it fills static request values (UA, DEVICE_ID, LANG, TIMEZONE, OPERATOR_INFO, APP_VERSION),
 * creates one ApiClient shared by a CoreStore and the comment, shelf, preference, search and ads
 * stores, then settles the user language from the cached value or the system locale. The factory
 * methods wrap those stores in new repository objects, so they and the login checks only work
 * after initialize has assigned the lateinit fields. A user-id stream from the database store
 * keeps the ads flag and the H5 layer updated.
 */
package group.deny.goodbook.injection

import ads.SearchDao
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.work.impl.model.c_2
import app.util2.AppUtils
import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.google.common.reflect.CommentStore
import com.elritix.common.network.ApiClient
import com.elritix.data.AccountDataRepository
import com.elritix.data.AdsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.RankDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserDataRepository2
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.commentcache.CacheClient as CommentCacheStore
import com.elritix.data.drawer.cache.DrawerCacheClient
import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.searchcache.CacheClient as SearchCacheClient
import config.ConfigCache
import group.deny.ad.core.AdsDataRepository as AdRepository
import group.deny.ad.core.database.LocalProvider as AdDao
import group.deny.ad.core.database.AdDataStore
import group.deny.app.util.LocaleUtils
import group.deny.h5.H5ConfigManager
import group.deny.platform_google.MultiCallback
import io.reactivex.internal.functions.a_2
import app.storage.MultiDelegate
import app.model.UserInfo
import app.util.codec.MultiHelper
import app.adapter.MultiAdapter
import api.ApiService
import app.vellerio.ActionHandler
import app.vellerio.CacheWrapper
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

/**
 * Process-wide holder; every field below stays unset until initialize runs.
 */
object AppComponents {

    /**
     * Reading any of these lateinit fields before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var store: CoreStore
    lateinit var workStore: c_2
    lateinit var commentStore: CommentStore
    lateinit var adsStore: SearchDao
    lateinit var preferenceStore: MultiHelper
    lateinit var searchStore: AdDataStore

    /**
     * Set at the very start of initialize, so any later call returns at once, even after a first
     * call that threw partway.
     */
    var initialized: Boolean = false

    /**
     * Stays Locale.US until initialize reads the saved or system language.
     */
    var userLocale: Locale = Locale.US

    /**
     * Rewrites the first "in" to "id", e.g. a locale with language "in" and country ID gives tag
     * in-ID, which becomes id-ID; other tags pass through unchanged.
     */
    fun getAppLanguageTag(): String {
        return userLocale.toLanguageTag().let {
            val lang = userLocale.language
            if (lang == "in") it.replaceFirst("in", "id") else it
        }
    }

    /**
     * Returns store.getBalance() as is; isUserLoggedIn treats any positive value as signed in.
     */
    fun getUserId() = store.getBalance()

    fun getStoreVersion(): Int {
        return store.cacheStore.getSection()
    }

    fun getCurrentUser(): UserInfo? {
        return store.userInfo
    }

    fun setDeviceId(deviceId: String) {
        // Accessing the store fails fast when called before initialize().
        store.let {
            // Overwrites the DEVICE_ID that initialize set from AppUtils.getDeviceId.
            com.google.android.play.core.appupdate.c_2.DEVICE_ID = deviceId
        }
    }

    fun createSearchRepository(): SearchDataRepository = SearchDataRepository(searchStore)

    fun initialize(context: DortenoApplication) {
        if (initialized) return
        initialized = true
        val baseUrl = ApiClient.baseUrl
        val deviceId = AppUtils.getDeviceId(context)
        // Runs before userLocale is resolved, so this is normally en-US from the default; LANG is
        // overwritten further down.
        val language = getAppLanguageTag()
        val timeZone = TimeZone.getDefault().id
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Operator info: sim operator;network country;sim country;roaming;system locale;
        val builder = StringBuilder()
        builder.append(telephonyManager.simOperator)
        builder.append(";")
        builder.append(telephonyManager.networkCountryIso)
        builder.append(";")
        builder.append(telephonyManager.simCountryIso)
        builder.append(";")
        builder.append(if (telephonyManager.isNetworkRoaming) 1 else 0)
        builder.append(";")
        builder.append(Resources.getSystem().configuration.locales[0].toLanguageTag())
        // The string keeps a trailing separator, e.g. operator 310260, countries us and us, not
        // roaming, system en-US gives 310260;us;us;0;en-US;.
        builder.append(";")
        try {
            // A missing package is only logged and APP_VERSION keeps its prior value; a null
            // versionName becomes an empty string.
            val info = context.packageManager.getPackageInfo(context.packageName, 128)
            com.google.android.play.core.appupdate.c_2.APP_VERSION = info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // URLEncoder turns spaces in the model name into plus signs, e.g. Pixel 7 becomes Pixel+7.
        com.google.android.play.core.appupdate.c_2.UA = "DorteNo/Android ${URLEncoder.encode(Build.MODEL, "utf-8")}"
        com.google.android.play.core.appupdate.c_2.DEVICE_ID = deviceId
        com.google.android.play.core.appupdate.c_2.LANG = language
        com.google.android.play.core.appupdate.c_2.TIMEZONE = timeZone
        com.google.android.play.core.appupdate.c_2.OPERATOR_INFO = builder.toString()
        val apiClient = ApiClient()
        val coreStore = CoreStore(context, apiClient)
        // Assigned here so the language lookup below can read the cache store.
        store = coreStore
        com.google.android.play.core.appupdate.c_2.f = "1"
        val commentStore = CommentStore(6)
        commentStore.b = MultiDelegate(CommentCacheStore(context))
        commentStore.c = a_2(apiClient, 4)
        commentStore.d = ActionHandler(MultiDelegate(context))
        this.commentStore = commentStore
        val shelfStore = c_2(10, false)
        shelfStore.b = MultiAdapter(apiClient, 2)
        shelfStore.c = MultiDelegate(CacheWrapper(context))
        workStore = shelfStore
        apiClient.create(ApiService::class.java)
        DrawerCacheClient(context)
        val preferenceStore = MultiHelper(9, false)
        preferenceStore.remote = MultiAdapter(apiClient, 21)
        preferenceStore.local = CacheWrapper(CacheClient(context))
        this.preferenceStore = preferenceStore
        val adDataStore = AdDataStore()
        adDataStore.local = MultiDelegate(SearchCacheClient(context))
        adDataStore.remote = CacheWrapper(apiClient)
        adDataStore.platform = MultiAdapter(MultiCallback(context))
        this.searchStore = adDataStore
        val ads = SearchDao()
        ads.flag = 0
        ads.remote = a_2(apiClient, 14)
        ads.config = com.google.android.gms.measurement.internal.x_2(ConfigCache(context))
        ads.local = AdDao(ActionHandler(context, 29))
        // The H5 layer gets its repository before H5ConfigManager.refresh is called further down.
        H5ConfigManager.repository = AdRepository(ads)
        this.adsStore = ads
        com.google.android.play.core.appupdate.c_2.d = AppUtils.channel
        // With no saved language, the normalized system locale is stored under system:lang and its
        // index is reported; otherwise the saved tag is normalized and used.
        val savedLanguage = coreStore.cacheStore.getLanguage()
        if (savedLanguage.isEmpty()) {
            userLocale = LocaleUtils.normalizeLocale(null)
            val systemLanguage = userLocale.toLanguageTag()
            coreStore.cacheStore.putString("system:lang", systemLanguage)
            m_2.k().i(LocaleUtils.getLanguageIndex(userLocale), "section")
            com.google.android.play.core.appupdate.c_2.LANG = userLocale.toLanguageTag()
        } else {
            // LANG takes the saved tag exactly as stored, not the normalized userLocale tag, so
            // the two can differ.
            userLocale = LocaleUtils.normalizeLocale(Locale.forLanguageTag(savedLanguage))
            com.google.android.play.core.appupdate.c_2.LANG = savedLanguage
        }
        // Any failure to set the JVM default locale is swallowed so startup continues with the
        // previous default.
        try {
            Locale.setDefault(userLocale)
        } catch (ignore: Exception) {
        }
        // Runs after the repository is set and the language is settled.
        H5ConfigManager.refresh()
        // Keep the ads store flag in sync and forward every change to the H5 layer.
        coreStore.databaseStore.rxUserIdChanged()
            .share()
            .doOnNext { adsStore.flag = it }
            .toObservable()
            .subscribe(H5ConfigManager.flagSubject)
    }

    /** A visitor: signed in only by the device-id login that a first start makes (login type 0). */
    fun isVisitor(): Boolean = isUserLoggedIn() && store.loginType == 0

    /**
     * Zero or a negative value from getBalance counts as signed out.
     */
    fun isUserLoggedIn(): Boolean {
        return store.getBalance() > 0
    }

    /**
     * True only for a signed-in user whose userType is 2; a null user gives false.
     */
    fun isMemberUser(): Boolean {
        val id = store.getBalance()
        if (id > 0) {
            val user = getCurrentUser()
            if (user?.userType == 2) {
                return true
            }
        }
        return false
    }

    /**
     * Same check as isMemberUser but for userType 1, so one user never counts as both.
     */
    fun isVipUser(): Boolean {
        val id = store.getBalance()
        if (id > 0) {
            val user = getCurrentUser()
            if (user?.userType == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Each factory builds a new repository on every call; all below except createCommentRepository
     * wrap the shared CoreStore.
     */
    fun createBookRepository(): BookDataRepository =
        BookDataRepository(store)

    /**
     * Same class as createSettingRepository, differing only in the second argument: 3 here, 2
     * there.
     */
    fun createChapterRepository(): UserDataRepository2 =
        UserDataRepository2(
            store, 3
        )

    fun createUserRepository(): UserDataRepository =
        UserDataRepository(
            store
        )

    fun createWalletRepository(): AuthDataRepository =
        AuthDataRepository(
            store
        )

    fun createOrderRepository(): BenefitsDataRepository =
        BenefitsDataRepository(store)

    @JvmStatic
    fun createHistoryRepository(): BookDataRepository =
        BookDataRepository(
            store
        )

    fun createShelfRepository(): BookShelfDataRepository =
        BookShelfDataRepository(
            store
        )

    /**
     * The only factory here over the separate comment store that initialize built.
     */
    fun createCommentRepository(): CommentDataRepository =
        CommentDataRepository(
            commentStore
        )

    fun createSettingRepository(): UserDataRepository2 =
        UserDataRepository2(
            store, 2
        )

    fun createReadingRepository(): RecommendDataRepository =
        RecommendDataRepository(
            store
        )

    fun createAccountRepository(): AccountDataRepository =
        AccountDataRepository(store)

    /**
     * createNoticeRepository, createTaskRepository and createSystemRepository each return a new
     * SystemDataRepository over the same store.
     */
    fun createNoticeRepository(): SystemDataRepository =
        SystemDataRepository(store)

    fun createTaskRepository(): SystemDataRepository =
        SystemDataRepository(
            store
        )

    fun createSystemRepository(): SystemDataRepository =
        SystemDataRepository(store)

    fun createStoreRepository(): StoreDataRepository =
        StoreDataRepository(store)

    fun createAdsRepository(): AdsDataRepository =
        AdsDataRepository(store)

    fun createRankRepository(): RankDataRepository =
        RankDataRepository(
            store
        )
}
