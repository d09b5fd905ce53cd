/*
 * One class stands in for many unrelated roles. Each constructor puts an object in target and
 * fixes kind. Each method then casts target to the type it expects, so calling a method that does
 * not fit the construction throws ClassCastException. kind picks the branch in get, onValue and
 * the Int and Fragment constructors. The other roles depend only on what target holds: a Room
 * database, a Highlight, an AppEventsLogger, a cache client, a Handler or a set. The class also
 * acts as a Glide transition factory that keeps its cross-fade in target, and as an AppsFlyer
 * conversion listener that passes deep links to the DortenoApplication held in target.
 */
package app.storage

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.payment.epoxy_models.PaymentFooter
import com.dorteno.app.ui.splash.PrivacyAgreementFragment
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.AppDatabase_Impl
import com.squareup.moshi.Types

import group.deny.app.util.StringCallback
import group.deny.highlight.Highlight
import app.highlight.HighlightState

import app.util2.AppUtils

import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.util.HashSet
import java.util.Objects
import javax.inject.Provider

import app.vellerio.CacheWrapper
import com.elritix.data.searchcache.CacheClient
import com.elritix.data.commentcache.CacheClient as CommentCacheStore
import links.WebUrls
import entity.UserActionShowTimeEntity
import com.dorteno.app.ui.web.ExternalWebActivity

/**
 * Multi-purpose delegate: [kind] selects the behaviour and [target] holds the wrapped object.
 */
class MultiDelegate : Provider<Any?>, AppsFlyerConversionListener, StringCallback,
    TransitionFactory<Drawable> {

    /**
     * Picks behaviour only in get, onValue and the Int and Fragment constructors; the other
     * constructors fix it to a constant such as 27 or 29 that matches what they store.
     */
    val kind: Int

    /**
     * Mutable because build() fills it with a cross-fade transition on first use; every other
     * method reads it through a cast to the type its constructor stored.
     */
    var target: Any? = null

    /** The database holder of a store's local source. */
    val holder: Any?
        get() = target

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a Room database file named after the package, for example "app.pkg.comment.db" for
     * package app.pkg. fallbackToDestructiveMigration makes Room drop and recreate the tables when
     * a version change has no migration, so the data is lost instead of the open failing.
     */
    constructor(application: DortenoApplication) {
        kind = 27
        val packageName = application.packageName
        val builder = androidx.room.Room.databaseBuilder(
            application,
            com.elritix.data.comment.database.AppDatabase::class.java,
            "$packageName.comment.db"
        )
        builder.fallbackToDestructiveMigration()
        target = builder.build() as com.elritix.data.comment.database.AppDatabase
    }

    constructor(client: CommentCacheStore) {
        kind = 23
        target = client
    }

    constructor(db: CacheWrapper) {
        kind = 6
        target = db
    }

    constructor(client: CacheClient) {
        kind = 24
        target = client
    }

    constructor(activity: FragmentActivity) {
        kind = 29
        target = Highlight(activity)
    }

    /**
     * Kind 4 stores a main-looper Handler, kind 25 leaves target null, and any other kind stores
     * an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // Asynchronous handler on the main looper; before API 28 the hidden constructor is used
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper)
                } else {
                    // Below API 28 the three-argument constructor is called with async true; if
                    // reflection cannot find, access or instantiate it, a plain synchronous
                    // Handler(mainLooper) is used.
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor is unwrapped: unchecked
                        // exceptions and Errors are rethrown as they are, and anything else is
                        // wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
            }
            25 -> {
            }
            else -> target = HashSet<Any>()
        }
    }

    constructor(fragment: Fragment, kind: Int) {
        this.kind = kind
        // Kind 29 wraps the fragment in a Highlight so the highlight methods work; any other kind
        // keeps the bare fragment, which onValue's default branch casts to
        // PrivacyAgreementFragment.
        target = when (kind) {
            29 -> Highlight(fragment)
            else -> fragment
        }
    }

    constructor(context: Context) {
        kind = 10
        target = AppEventsLogger.newLogger(context)
    }

    /**
     * Kind 1 returns target unchanged. Any other kind expects target to be another MultiDelegate
     * whose own target is a Context, and returns that context's package name, throwing
     * NullPointerException if it is null.
     */
    override fun get(): Any? {
        return when (kind) {
            1 -> target
            else -> {
                val packageName = ((target as MultiDelegate).target as Context).packageName
                packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    override fun build(
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Transition<Drawable> {
        // Images served from the memory cache appear with no animation. All others share one
        // DrawableCrossFadeTransition of 300 ms with its cross-fade flag false; it is created on
        // the first call and kept in target for reuse.
        return if (dataSource === DataSource.MEMORY_CACHE) NoTransition.get()
        else {
            if (target == null) target =
                DrawableCrossFadeTransition(300, false)
            @Suppress("UNCHECKED_CAST")
            target as Transition<Drawable>
        }
    }

    /**
     * The highlight methods require target to hold a Highlight, as set by the FragmentActivity
     * constructor or the Fragment constructor with kind 29.
     */
    fun refreshHighlight() {
        (target as Highlight).refresh()
    }

    fun updateShowTime(id: Int, showTime: Int) {

        var result = (target as CacheWrapper).delegate as AppDatabase
        // 1、showTime为0，没有记录时创建一个初始数据
        // 2、showTime不为0，写入该数据
        if (showTime == 0) {
            val dao = result.userActionDao()
            val query = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
            query.bindLong(1, id.toLong())
            val db = dao.db as AppDatabase_Impl
            db.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(db, query, false, null)
            // The cursor is closed and the query released in finally, so neither leaks when
            // getColumnIndexOrThrow finds no column; a found row yields an entity, otherwise temp
            // is null.
            val temp = try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val showTimeIndex = getColumnIndexOrThrow(cursor, "showTime")
                val floatDialogCloseIndex = getColumnIndexOrThrow(cursor, "floatDialogClose")
                if (cursor.moveToFirst()) {
                    UserActionShowTimeEntity(
                        cursor.getInt(idIndex),
                        cursor.getInt(showTimeIndex),
                        cursor.getInt(floatDialogCloseIndex) != 0
                    )
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }

            if (temp === null) {
                result.userActionDao().insert(
                    UserActionShowTimeEntity(
                        id,
                        0,
                        false
                    )
                )
            }
        } else {
            // A non-zero showTime is inserted without reading first, with floatDialogClose false;
            // whether an existing row is replaced depends on the DAO's insert.
            result.userActionDao().insert(UserActionShowTimeEntity(id, showTime, false))
        }
    }

    fun disableHighlight() {
        (target as Highlight).enableHighlight(false)
    }

    fun dismissHighlight() {
        (target as Highlight).dismiss()
    }

    /**
     * A null result becomes the empty string, so callers can test with isBlank instead of null.
     */
    fun getStringPref(key: String): String {
        return com.facebook.appevents.m_2.k().g(key, "") ?: ""
    }

    /**
     * The words become a JSON array through the CacheClient's Moshi adapter and are paired with
     * the key "lang:key", and System.currentTimeMillis() with "lang:key:time". For lang "en" and
     * key "hot" the keys are "en:hot" and "en:hot:time".
     */
    fun cacheWords(key: String, words: List<String>) {
        val lang = getStringPref("system:lang")
        val en: String = (target as CacheClient).serializer
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
            .toJson(words)
        com.facebook.appevents.m_2.k().k(lang + ":" + key, en)
        com.facebook.appevents.m_2.k().j(System.currentTimeMillis(), "$lang:$key:time")
    }

    /**
     * Uses the same keys as cacheWords. A blank string returns (0, empty list) without touching
     * the time key; otherwise JSON that parses to null also yields an empty list.
     */
    fun getCachedListWithTime(key: String): Pair<Long, List<String>> {
        val lang = getStringPref("system:lang")
        val result = getStringPref("$lang:$key")
        return if (result.isBlank()) {
            Pair(0L, emptyList())
        } else
            Pair(
                com.facebook.appevents.m_2.k().e("$lang:$key:time"),
                (target as CacheClient).serializer
                    .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                    .fromJson(result) ?: emptyList()
            )

    }

    fun section(): Int {
        return com.facebook.appevents.m_2.k().d(1, "section")
    }

    /**
     * parameters comes first here but is passed second to AppEventsLogger.logEvent; target must be
     * an AppEventsLogger, as the Context constructor sets.
     */
    fun logEvent(
        parameters: Bundle?,
        event: String?
    ) {
        (target as AppEventsLogger).logEvent(event, parameters)
    }

    override fun onValue(url: String) {
        // Kind 15 opens feedback, kind 14 (the exit dialog's OK) finishes the activity and every
        // other kind opens the privacy policy. The url argument is not read.
        when (kind) {
            14 -> (target as android.app.Activity).finish()
            15 -> {
                val context = (target as PaymentFooter).context
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
            else -> {
                val context = (target as PrivacyAgreementFragment).requireContext()
                ExternalWebActivity.actionStart(context, WebUrls.PRIVACY_POLICY)
            }
        }

    }

    companion object {
        @Volatile
        var instance: MultiDelegate? = null
    }

    /**
     * A null map does nothing. A present af_ddl is always decoded and passed to handleOneLinkUri,
     * while channel recording and deep-link tracking need a first launch with af_status
     * "Non-organic".
     */
    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        Objects.toString(map)
        if (map != null) {
            val dlMedia = map["af_ddl"]
            var media = ""
            val newUser: Boolean
            val application = target as DortenoApplication
            if (dlMedia != null) {
                val decodeMedia = URLDecoder.decode(dlMedia as String, "UTF-8")
                application.handleOneLinkUri(decodeMedia, "", false)

                // On a first launch with af_ddl a fixed channel is recorded here, before the
                // new-user branch makes its own recordFirstUpdateChannel call with media.
                if (map["is_first_launch"]?.toString().orEmpty() == "true") {
                    DortenoApplication.recordFirstUpdateChannel(
                        application,
                        "tiktok"
                    )
                }
            }

            // is_first_launch is compared as text, so both Boolean true and the string "true"
            // count.
            newUser = if (map["is_first_launch"]?.toString().orEmpty() == "true" &&
                map["af_status"] == "Non-organic"
            ) {
                true
            } else {
                false
            }

            if (map["af_status"] != null && map["af_status"] == "Non-organic" &&
                newUser
            ) {
                // Example: a new user whose map has no String media_source gets media "af"; for
                // other users media stays empty and is not used.
                media = if (map["media_source"] != null && map["media_source"] is String) {
                    map["media_source"] as String
                } else {
                    "af"
                }
            }

            if (newUser) {
                DortenoApplication.recordFirstUpdateChannel(
                    application,
                    media
                )
                AppUtils.saveChannelInfo(
                    application.applicationContext,
                    "12000",
                    media
                )
                val deepLinkValue = map["deep_link_value"]
                if (deepLinkValue != null) {
                    val uri = Uri.parse(URLDecoder.decode(deepLinkValue as String, "UTF-8")).buildUpon()
                        .appendQueryParameter("ddl_media_source", media)
                        .build()
                    application.trackOneLinkParams(uri, media)
                }
            }
        }
    }

    override fun onConversionDataFail(p0: String?) {}

    /**
     * Only passes a decoded af_ddl to handleOneLinkUri; unlike onConversionDataSuccess it records
     * no channel.
     */
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        if (map != null) {
            val dlMedia = map["af_ddl"]
            if (dlMedia != null) {
                val decodeMedia = URLDecoder.decode(dlMedia, "UTF-8")
                (target as DortenoApplication).handleOneLinkUri(decodeMedia, "", false)
            }
        }
    }

    override fun onAttributionFailure(p0: String?) {}

    fun addHighlightBlock(block: () -> Any?) {
        // While the highlight shows, the block is never invoked.
        (target as Highlight).addHighlight { block.invoke() as HighlightState }
    }

    fun enableBackPressBlock() {
        (this.target as Highlight).interceptBackPressed(true)
    }

    fun logEventSafely(event: String?) {

        val appEventsLogger = this.target as AppEventsLogger
        // When this check is true the event is dropped. Any Throwable from logging goes to
        // the crash shield instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(appEventsLogger)) {
            return
        }
        try {
            appEventsLogger.logEvent(event, null)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, appEventsLogger)
        }
    }

}
