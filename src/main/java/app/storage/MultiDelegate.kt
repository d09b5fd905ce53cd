package app.storage

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as k0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.i_2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.appsflyer.AppsFlyerConversionListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.m_2
import com.facebook.appevents.AppEventsLoggerImpl
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.payment.epoxy_models.PaymentFooter
import com.dorteno.app.ui.splash.PrivacyAgreementFragment
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.l_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.d_2
import com.google.zxing.oned.g
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.AppDatabase_Impl

import group.deny.app.util.StringCallback
import group.deny.highlight.Highlight

import app.util2.AppUtils

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import app.vellerio.CacheWrapper
import com.elritix.data.searchcache.CacheClient
import com.elritix.data.commentcache.CacheClient as CommentCacheStore
import links.WebUrls
import entity.UserActionShowTimeEntity
import util.FunctionInvoker
import app.util.codec.h_2

/**
 * Multi-purpose delegate: [kind] selects the behaviour and [target] holds the wrapped object.
 */
class MultiDelegate : a5.b_2,
    k0.q_2,
    androidx.activity.result.a_2, m_2, AppsFlyerConversionListener, StringCallback,
    com.google.android.gms.common.internal.e_2, m7.a_2, v7.c_2,
    SuccessContinuation<com.google.firebase.crashlytics.internal.settings.b_2?, Void?>,
    d_2, d3.d_2, gh.f {

    val kind: Int

    var target: Any? = null

    /**
     * kind decides which interface methods apply. Each method casts target to the type it expects,
     * so a mismatched pair throws ClassCastException.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(application: DortenoApplication) {
        kind = 27
        val packageName = application.packageName
        // The database file name is scoped by package, as "<package>.comment.db".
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

    constructor(activity: k0_2) {
        kind = 29
        target = Highlight(activity)
    }

    constructor(config: com.bumptech.glide.f) {
        kind = 8
        // The map is copied before wrapping, so later changes to config.a do not show through it.
        target = Collections.unmodifiableMap(HashMap(config.a))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 25 leaves target null, and any kind not listed gets an empty HashSet.
        when (kind) {
            4 -> {
                // Asynchronous handler on the main looper; before API 28 the hidden constructor is used
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = androidx.core.os.f.a(mainLooper)
                } else {
                    // Before API 28 the three-argument constructor is reached by reflection to get
                    // an asynchronous handler. If that constructor is missing or inaccessible, a
                    // plain handler on the main looper is used instead.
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
                        // Unchecked causes are rethrown as they are, and a checked cause is
                        // wrapped in RuntimeException.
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
            13 -> target = FunctionInvoker.create("create(...)")
            22 -> target = g(0)
            25 -> {
            }
            else -> target = HashSet<Any>()
        }
    }

    constructor(fragment: Fragment, kind: Int) {
        this.kind = kind
        // Only kind 29 wraps the fragment in a Highlight; any other kind keeps the fragment
        // itself.
        target = when (kind) {
            29 -> Highlight(fragment)
            else -> fragment
        }
    }

    constructor(context: Context?) {
        kind = 10
        target = AppEventsLoggerImpl(context, null, null)
    }

    override fun get(): Any? {
        return when (kind) {
            1 -> target
            else -> {
                // Every kind except 1 needs target to be a MultiDelegate whose own target is a
                // Context. A null package name throws rather than being returned.
                val packageName = ((target as MultiDelegate).target as Context).packageName
                packageName ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    override fun then(settings: com.google.firebase.crashlytics.internal.settings.b_2?): Task<Void?> {
        val task: Task<Void?>
        // A null settings object resolves at once without touching the controller.
        if (settings == null) {
            task = Tasks.forResult(null)
        } else {
            val holder = target as h_2
            l_2.a(holder.c as l_2)
            val controller = holder.c as l_2
            controller.m.x(null, controller.e.a)
            controller.q.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    override fun d(
        dataSource: DataSource,
        isFirstResource: Boolean
    ): d3.c_2 {
        return if (dataSource === DataSource.MEMORY_CACHE) d3.b_2.a
        else {
            // Every source except the memory cache shares one instance. It is created when target
            // is null and kept in target afterwards.
            if (target == null) target =
                d3.a_2()
            target as d3.a_2
        }
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // The value is big-endian, so the first byte read is the high one: 0x12 then 0x34 gives
        // 0x1234 (4660). Kotlin evaluates the left call first, so this order holds.
        return ((getUInt8().toInt() shl 8) or getUInt8().toInt())
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // End of stream throws instead of returning -1, so callers never see a negative byte.
        val res = (target as InputStream).read()
        if (res == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return res.toShort()
    }

    override fun zza(): Any {
        val context = ((target as CacheWrapper).delegate as com.google.android.play.core.appupdate.f).a
        return com.google.android.play.core.appupdate.m_2(context)
    }

    override fun b(result: Any?) = (target as ProxyBillingActivityV2).apply {
        val resultCode = (result as ActivityResult).resultCode
        val data = result.data
        val responseCode = zzb.zze(data, TAG)
        c?.send(responseCode.a, data?.extras)
        // -1 is Activity.RESULT_OK. The response is sent before this check, and the activity
        // finishes in every case.
        if (resultCode != -1 || responseCode.a != 0) {
            zzb.zzk(
                TAG,
                "Alternative billing only dialog finished with resultCode " + resultCode + " " +
                        "and billing's responseCode: " + responseCode.a
            )
        }
    }.finish()

    @Throws(IOException::class)
    override fun skip(readBytes: Long): Long {
        if (readBytes < 0) {
            return 0
        }
        var toSkip = readBytes
        // When skip() moves nothing, one byte is read to tell a stalled stream from its end. The
        // result falls short of readBytes only at end of stream; for example, asking for 10 with 4
        // left returns 4.
        while (toSkip > 0) {
            val stream = target as InputStream
            val skipped = stream.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else {
                if (stream.read() == -1) {
                    break
                }
                toSkip--
            }
        }
        return readBytes - toSkip
    }

    override fun a(
        upper: View
    ): Boolean {
        // Moves lower to the page after upper's current one, but only when lower.r is set. The
        // method always returns true.
        val index: Int = (upper as ViewPager2).currentItem + 1
        val lower = (target as i_2).d as ViewPager2
        if (lower.r) {
            lower.c(index, true /* animate */)
        }
        return true
    }

    fun refreshHighlight() {
        (target as Highlight).refresh()
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var lastRead = 0
        // Reading continues until byteCount bytes arrive or the stream ends. A short read returns
        // its count, and only reaching the end with nothing read throws. A byteCount of 0 returns
        // 0 without reading.
        while (total < byteCount) {
            lastRead = (target as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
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
                // This cleanup runs even when a column lookup throws.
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
            // Any non-zero showTime is written with floatDialogClose set to false.
            result.userActionDao().insert(UserActionShowTimeEntity(id, showTime, false))
        }
    }

    fun disableHighlight() {
        (target as Highlight).highlightView.enableHighlight = false
    }

    fun dismissHighlight() {
        (target as Highlight).dismiss()
    }

    fun getStringPref(key: String): String {
        // A missing key and a null value both give an empty string.
        return com.facebook.appevents.m_2.k().g(key, "") ?: ""
    }

    fun cacheWords(key: String, words: List<String>) {
        val lang = getStringPref("system:lang")
        val en: String = com.facebook.appevents.cloudbridge.c_2.o(
            (target as CacheClient).getSerializer(),
            String::class.java,
            words
        )
        // Keys carry the language prefix so lists for different languages never mix. For example,
        // lang "en" and key "hot" give "en:hot" and "en:hot:time".
        com.facebook.appevents.m_2.k().k(lang + ":" + key, en)
        com.facebook.appevents.m_2.k().j(System.currentTimeMillis(), "$lang:$key:time")
    }

    fun getCachedListWithTime(key: String): Pair<Long, List<String>> {
        val lang = getStringPref("system:lang")
        val result = getStringPref("$lang:$key")
        // A blank stored value gives time 0 and an empty list. A null parse result keeps the
        // stored time with an empty list.
        return if (result.isBlank()) {
            Pair(0L, emptyList())
        } else
            Pair(
                com.facebook.appevents.m_2.k().e("$lang:$key:time"),
                com.facebook.appevents.cloudbridge.c_2.n(
                    (target as CacheClient).getSerializer(),
                    String::class.java,
                    result
                ) ?: emptyList()
            )

    }

    fun getSectionPref(): Int {
        return com.facebook.appevents.m_2.k().d(1, "section")
    }

    fun logEvent(
        parameters: Bundle?,
        event: String?
    ) {
        (target as AppEventsLoggerImpl).logEvent(event, parameters)
    }

    override fun h(
        contents: String?,
        format: BarcodeFormat?,
        hints: EnumMap<*, *>?
    ): o9.b_2 {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is EAN-13 with a leading zero, so "012345678905" is encoded as "0012345678905".
        return (target as g).h("0$contents", BarcodeFormat.EAN_13, hints)
    }

    override fun e(
        tf: Typeface?
    ) {
        val collapsingTextHelper = (target as com.google.android.material.internal.b_2)
        if (collapsingTextHelper.o(tf)) {
            collapsingTextHelper.i(false)
        }
    }

    override fun onValue(url: String) {
        // Kind 15 opens feedback and every other kind opens the privacy policy. The url argument
        // is not read.
        when (kind) {
            15 -> {
                val context = (target as PaymentFooter).context
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
            else -> {
                val context = (target as PrivacyAgreementFragment).requireContext()
                com.google.android.play.core.appupdate.c_2.S(context, WebUrls.PRIVACY_POLICY)
            }
        }

    }

    companion object {
        @Volatile
        var INSTANCE: MultiDelegate? = null

        private const val TAG = "ProxyBillingActivityV2"
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        Objects.toString(map)
        if (map != null) {
            val dlMedia = map["af_ddl"]
            var media = ""
            val newUser: Boolean
            val application = target as DortenoApplication
            if (dlMedia != null) {
                // af_ddl must be a String, and URLDecoder.decode throws IllegalArgumentException
                // on malformed % escapes.
                val decodeMedia = URLDecoder.decode(dlMedia as String, "UTF-8")
                application.handleOneLinkUri(decodeMedia, "", false)

                // On a first launch with a deep link, a channel is recorded here. It is recorded
                // again with media below if the user also counts as new.
                if (map["is_first_launch"]?.toString().orEmpty() == "true") {
                    DortenoApplication.recordFirstUpdateChannel(
                        application,
                        "tiktok"
                    )
                }
            }

            // A new user needs both a first launch and af_status "Non-organic", so the af_status
            // test below is already implied by newUser.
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
                // A missing or non-string media_source falls back to "af".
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
                    // The media source is appended as ddl_media_source before the link is tracked.
                    val uri = Uri.parse(URLDecoder.decode(deepLinkValue as String, "UTF-8")).buildUpon()
                        .appendQueryParameter("ddl_media_source", media)
                        .build()
                    DortenoApplication.trackOneLinkParams(uri, media)
                }
            }
        }
    }

    override fun onConversionDataFail(p0: String?) {}

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        if (map != null) {
            val dlMedia = map["af_ddl"]
            // Only af_ddl is used here; no channel is recorded on app-open attribution.
            if (dlMedia != null) {
                val decodeMedia = URLDecoder.decode(dlMedia, "UTF-8")
                (target as DortenoApplication).handleOneLinkUri(decodeMedia, "", false)
            }
        }
    }

    override fun onAttributionFailure(p0: String?) {}

    fun addHighlightBlock(block: () -> Any?) {
        val highlight = target as Highlight
        // Once the highlight is released, the block is never invoked.
        if (!highlight.released) {
            highlight.parameters.add(listOf(block.invoke()))
        }
    }

    fun enableBackPressBlock() {
        (this.target as Highlight).highlightView.interceptBackPressed = true
    }

    fun logEventSafely(event: String?) {

        val appEventsLogger = this.target as AppEventsLoggerImpl
        // When this check is true the event is dropped. Any Throwable from logging goes to
        // a4.a_2.a instead of propagating.
        if (a4.a_2.b(appEventsLogger)) {
            return
        }
        try {
            appEventsLogger.logEvent(event, null)
        } catch (e: Throwable) {
            a4.a_2.a(appEventsLogger, e)
        }
    }

}
