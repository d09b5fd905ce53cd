/*
 * Wraps one delegate object picked by the constructor, with an integer kind recording which
 * constructor ran: a ContentInfo (1), a work database (5), an API service (6), a Room database
 * (8), a book cache (26), a preference cache (27), a settings file (24), a dialog Uri (11), or,
 * from the kind-only constructor, a map or security provider. Most methods cast the delegate to
 * the one type they need, so each must be called only on a wrapper whose constructor stored that
 * type. The cache helpers turn models into JSON with the book cache's serializer. They write it to
 * per-book stores or through com.facebook.appevents.m_2.k(). Most data keys have a matching time
 * key written by setTime.
 */
package app.vellerio

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase

import api.ApiService
import com.facebook.FacebookSdk
import com.facebook.internal.GamingAction
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ui.login.LoginFragment
import com.dorteno.app.ui.message.NotificationItem
import com.dorteno.app.ui.web.ExternalWebActivity
import com.google.android.gms.internal.play_billing.zzai
import com.google.common.collect.ImmutableMap
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.common.network.ApiClient
import com.elritix.data.cache.CacheClient as BookCache
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.elritix.data.preference.cache.CacheClient as PreferenceCache
import com.elritix.data.useraction.database.AppDatabase
import group.deny.app.util.StringCallback
import links.WebUrls
import app.db.migration.BookDatabaseMigration

import java.io.File
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.security.Provider
import java.security.Security

import org.json.JSONObject
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * As a StringCallback, onValue sends the value on according to kind, so the delegate must match
 * that kind.
 */
class CacheWrapper : StringCallback {
    /**
     * The runtime type depends on the constructor; a cast to any other type throws
     * ClassCastException.
     */
    var delegate: Any? = null
    /**
     * Read by toString, onValue and putString to choose a branch, and switched on by the kind-only
     * constructor.
     */
    var kind: Int = 0

    /** The Room database a kind-8 wrapper built. */
    val database: Any?
        get() = delegate

    /**
     * Kind 1 backs getFlags, getWrapped, getSource, getClip and the ContentInfoCompat form of
     * toString.
     */
    constructor(info: ContentInfo) {
        delegate = info
        this.kind = 1
    }

    /**
     * Forwards the code to the delegate, so the wrapper must have been built around a
     * ProfileInstallReceiver, for example through the (delegate, kind) constructor.
     */
    fun onResultReceived(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            // Codes 6 to 8 carry a Throwable.
            val throwable = data as Throwable?
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Leaves delegate null, which getPlaceholderDrawable can later fill with its cached drawable.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The general form, used where onValue expects a LoginFragment for kind 14 or a
     * NotificationItem otherwise.
     */
    constructor(delegate: Any?, kind: Int) {
        this.delegate = delegate
        this.kind = kind
    }

    constructor(client: PreferenceCache) {
        this.kind = 27
        delegate = client
    }

    /** The preference cache client of a kind-27 wrapper. */
    val cacheClient: PreferenceCache
        get() = delegate as PreferenceCache

    /**
     * For a package "a.b" the file is "a.b.user.action.db". The BookDatabaseMigration is
     * registered first, and fallbackToDestructiveMigration lets Room drop and recreate the tables,
     * losing their rows, when no migration covers a version change.
     */
    @Throws(NoSuchMethodException::class, InvocationTargetException::class)
    constructor(context: DortenoApplication) {
        this.kind = 8
        val migration = BookDatabaseMigration(2, 3, 0)
        val packageName = context.packageName
        val builder = androidx.room.Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "$packageName.user.action.db"
        )
        builder.addMigrations(migration)
        builder.fallbackToDestructiveMigration()
        delegate = builder.build()
    }

    /**
     * The delegate is whatever client.create returns for ApiService, not the client itself.
     */
    constructor(client: ApiClient) {
        this.kind = 6
        delegate = client.create(ApiService::class.java)
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 5
        delegate = workDatabase
    }

    constructor(client: BookCache) {
        this.kind = 26
        delegate = client
    }

    /**
     * The delegate is the file of that name inside the File held in fileStore's c field; the cast
     * throws if c holds anything else.
     */
    constructor(fileStore: m8.c_2) {
        this.kind = 24
        delegate = File(fileStore.c as File, "com.crashlytics.settings.json")
    }

    /**
     * The cast runs at construction, so a holder whose value is of another type fails here rather
     * than later.
     */
    constructor(holder: BillingHolder) {
        this.kind = 9
        delegate = holder.value as zzai
    }

    /**
     * A null bundle becomes an empty Bundle, so the Uri then has no query parameters. For action
     * "share", not a GamingAction raw value, the path is the Graph API version followed by
     * "/dialog/share".
     */
    constructor(bundle: Bundle?, action: String) {
        this.kind = 11
        val parameters = bundle ?: Bundle()
        val rawValues = GamingAction.values().map { it.rawValue }
        val uri: Uri
        // GamingAction raw values go to the "fb.gg" host with an "action/dialog/" path; other
        // actions use the dialog host and the Graph API version as the path prefix.
        if (rawValues.contains(action)) {
            uri = Utility.buildUri(String.format("%s", "fb.gg"), action + "/dialog/", parameters)
        } else {
            uri = Utility.buildUri(
                ServerProtocol.getDialogAuthority(),
                FacebookSdk.getGraphApiVersion() + "/dialog/" + action, parameters
            )
        }
        delegate = uri
    }

    /**
     * Kind 22 gets an empty immutable map and kind 29 a security provider; every other kind gets
     * the mutable LinkedHashMap that putValue and putAll need.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> delegate = ImmutableMap.of<Any, Any>()
            29 -> {
                // A registered "SC" provider wins; otherwise one BouncyCastleProvider is made
                // once, kept in the companion field and shared by later kind-29 wrappers without
                // being registered.
                val provider: Provider?
                if (Security.getProvider("SC") != null) {
                    provider = Security.getProvider("SC")
                } else if (bouncyCastleProvider != null) {
                    provider = bouncyCastleProvider
                } else {
                    bouncyCastleProvider = BouncyCastleProvider()
                    provider = bouncyCastleProvider
                }
                delegate = provider
            }
            else -> delegate = LinkedHashMap<String, Any?>()
        }
    }

    /**
     * With language "en", offset 0 and limit 20 the JSON goes under "en:0-20:act_operation" and
     * the time under "en:0-20:act_operation_time"; the time is written first.
     */
    fun cacheColumns(time: Long, offset: Int, limit: Int, model: ActOperationListModel) {
        val language = getLanguage()
        val json = ActOperationListModelJsonAdapter((delegate as BookCache).serializer()).toJson(model)
        setTime(time, "$language:${offset}-${limit}:act_operation_time")
        putString("$language:${offset}-${limit}:act_operation", json)
    }

    /**
     * Each book has its own chapter store, keyed by the chapter id as a string, so a second save
     * of a chapter replaces the first.
     */
    fun cacheChapterDetail(bookId: Int, model: ChapterDetailModel) {
        val adapter =
            ChapterDetailModelJsonAdapter((delegate as BookCache).serializer())
        val store =
            BookCache.openChapterStore(bookId)
        store.encode(model.chapterId.toString(), adapter.toJson(model))
    }

    /**
     * For book 7, chapter 3 and type 1 the time key is "book:7:chapter:3:comments_time:1", so each
     * type keeps its own time while the paragraphs share one entry per chapter.
     */
    fun cacheParagraphs(bookId: Int, chapterId: Int, data: Map<*, *>, time: Long, type: Int) {
        val store = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
        store.encode(chapterId.toString(), JSONObject(data).toString())

        setTime(time, "book:$bookId:chapter:$chapterId:comments_time:$type")
    }

    fun getThemeName(): String {
        return "theme.2"
    }

    /**
     * Reads what cacheShieldChapters wrote; a blank entry, or JSON that parses to null, gives an
     * empty list.
     */
    fun getShieldChapters(bookId: Int): List<Int> {
        val json = getString("shield_chapters:$bookId", "")
        return if (json.isBlank()) {
            emptyList()
        } else {
            (delegate as BookCache).serializer()
                .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java))
                .fromJson(json) ?: emptyList()
        }
    }

    /**
     * Each number is cut to an Int with toInt, so 3.7 becomes 3 and a Long outside the Int range
     * keeps only its low 32 bits.
     */
    fun cacheShieldChapters(bookId: Int, chapters: List<Number>) {
        val moshi =
            (delegate as BookCache).serializer()
        val list = chapters.map { it.toInt() }
        val json = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java))
            .toJson(list)
        putString("shield_chapters:$bookId", json)
    }

    /**
     * Both branches make the same call, so the kind does not change where the string goes.
     */
    fun putString(key: String, value: String) {
        when (kind) {
            26 -> com.facebook.appevents.m_2.k().k(key, value)
            else -> com.facebook.appevents.m_2.k().k(key, value)
        }
    }

    /**
     * The time comes before the key here, the reverse of putString's order.
     */
    fun setTime(time: Long, key: String) {
        com.facebook.appevents.m_2.k().j(time, key)
    }

    /**
     * Used as the prefix of the act-operation and recommend keys, so a change of language reads
     * and writes other entries.
     */
    fun getLanguage(): String {
        return getString("system:lang", "")
    }

    fun getDefaultTextColor(): Int {
        return Color.parseColor("#454545")
    }

    /**
     * With placeholderKey true a new drawable is made on each call; otherwise one drawable is made
     * lazily, kept in delegate and returned on later calls. That cast needs delegate to be null or
     * a ColorDrawable.
     */
    fun getPlaceholderDrawable(context: Context, placeholderKey: Boolean): Drawable {
        if (placeholderKey) {
            return ColorDrawable(
                Color.parseColor(
                    "#F3D89C"
                )
            )
        }

        if (delegate as ColorDrawable? == null) {
            delegate = ColorDrawable(
                Color.parseColor(
                    "#F3D89C"
                )
            )
        }
        return delegate as ColorDrawable
    }

    fun isEnabled(): Boolean {
        return false
    }

    fun getOverlayColor(): Int {
        return Color.parseColor("#4D000000")
    }

    fun getLong(key: String): Long {
        return com.facebook.appevents.m_2.k().e(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        com.facebook.appevents.m_2.k().l(key, value)
    }

    /**
     * A null from the underlying call falls back to defaultValue, so the result is never null.
     */
    fun getString(key: String, defaultValue: String): String {
        return com.facebook.appevents.m_2.k().g(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return com.facebook.appevents.m_2.k().c(key, defaultValue)
    }

    /**
     * Read through the same call as getStoreLayoutType, with -1 in place of its 0.
     */
    fun getSection(): Int {
        return com.facebook.appevents.m_2.k().d(-1, "section")
    }

    /**
     * Needs the LinkedHashMap delegate. A null value is stored as null, a later put under the same
     * key replaces the value, and any other type, such as Short, Char or a List, throws with the
     * key and type in the message.
     */
    fun putValue(key: String, value: Any?) {
        val values = delegate as LinkedHashMap<String, Any?>
        var stored = value
        if (value != null) {
            val valueType = value::class
            // Primitive arrays are stored as boxed arrays.
            stored = when (valueType) {
                Boolean::class,
                Byte::class,
                Int::class,
                Long::class,
                Float::class,
                Double::class,
                String::class,
                Array<Boolean>::class,
                Array<Byte>::class,
                Array<Int>::class,
                Array<Long>::class,
                Array<Float>::class,
                Array<Double>::class,
                Array<String>::class ->
                    value
                BooleanArray::class ->
                    (value as BooleanArray).toTypedArray()
                ByteArray::class ->
                    (value as ByteArray).toTypedArray()
                IntArray::class ->
                    (value as IntArray).toTypedArray()
                LongArray::class ->
                    (value as LongArray).toTypedArray()
                FloatArray::class ->
                    (value as FloatArray).toTypedArray()
                DoubleArray::class ->
                    (value as DoubleArray).toTypedArray()
                else -> {
                    throw IllegalArgumentException("Key $key has invalid type $valueType")
                }
            }
        }
        values[key] = stored
    }

    /**
     * Each key is cast to String, so a non-String key throws ClassCastException; entries put
     * before the failure stay in the map.
     */
    fun putAll(values: HashMap<*, *>) {
        for (entry in values.entries) {
            putValue(entry.key as String, entry.value)
        }
    }

    /**
     * Only kind 1 gets the ContentInfoCompat wrapping; other kinds use the default form.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * The adapter is built before the blank check, so even a missing entry needs the book cache
     * delegate; a blank entry gives null.
     */
    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val json = getString(key, "")

        val adapter = UserVipOwnerModelJsonAdapter((delegate as BookCache).serializer())
        return if (!json.isBlank()) {
            adapter.fromJson(json)
        } else null
    }

    /**
     * The catalog sits in the book's catalog store under the book id as a string; a missing entry
     * gives null, and so does a parse that yields null.
     */
    fun getCatalog(bookId: Int): List<com.elritix.data.network.model.SimpleChapterModel>? {
        val cache = delegate as BookCache
        val json = BookCache.openCatalogStore(bookId).decodeString(bookId.toString()) ?: return null
        return SimpleBookCatalogModelJsonAdapter(cache.serializer()).fromJson(json)?.chapters
    }

    /** Keeps the book's catalog in its catalog store, where getCatalog reads it. */
    fun saveCatalog(bookId: Int, catalog: SimpleBookCatalogModel) {
        val cache = delegate as BookCache
        BookCache.openCatalogStore(bookId).encode(bookId.toString(), SimpleBookCatalogModelJsonAdapter(cache.serializer()).toJson(catalog))
    }

    /**
     * The store's channels as last fetched, with the time they were saved (0 and null when none are
     * kept). The channels are the same for every account, so one list is kept whatever [userId] asks.
     */
    fun getChannelList(@Suppress("UNUSED_PARAMETER") userId: Int): Pair<Long, List<com.elritix.data.network.model.ChannelModel>?> {
        val json = getString("store_channel_list", "")
        if (json.isBlank()) return Pair(0L, null)
        val type = Types.newParameterizedType(List::class.java, com.elritix.data.network.model.ChannelModel::class.java)
        val list = (delegate as BookCache).serializer().adapter<List<com.elritix.data.network.model.ChannelModel>>(type).fromJson(json)
        return Pair(getLong("store_channel_list_time"), list)
    }

    /** Keeps the fetched channels and the time now, where getChannelList reads them. */
    fun saveChannelList(list: List<com.elritix.data.network.model.ChannelModel>) {
        // The list is saved before its time, so a reader may briefly see new channels with the
        // previous time.
        val type = Types.newParameterizedType(List::class.java, com.elritix.data.network.model.ChannelModel::class.java)
        putString("store_channel_list", (delegate as BookCache).serializer().adapter<List<com.elritix.data.network.model.ChannelModel>>(type).toJson(list))
        setTime(System.currentTimeMillis(), "store_channel_list_time")
    }

    /** Keeps a channel's exclusive recommends and the time now, where ExclusiveRecommendSource reads them. */
    fun saveExclusiveRecommend(section: Int, channelId: String, userId: String, list: List<com.elritix.data.network.model.StoreRecommendModel>) {
        // For language "en", section 2, channel "c" and user "u" the keys are
        // "en:exclusive_recommend_2_c_u" and "en:exclusive_recommend_time2_c_u", which has no
        // underscore before the section.
        putString("${getLanguage()}:exclusive_recommend_${section}_${channelId}_$userId", storeRecommendJson(list))
        setTime(System.currentTimeMillis(), "${getLanguage()}:exclusive_recommend_time${section}_${channelId}_$userId")
    }

    /** Keeps the store's recommends of a layout type and the time now, where StoreRecommendEmitter reads them. */
    fun saveStoreRecommendNew(type: Int, userId: String, list: List<com.elritix.data.network.model.StoreRecommendModel>) {
        // For type 3 and user "u" in "en" the keys are "en:store_recommend_new_type3_u" and
        // "en:store_recommend_new_type_time3_u".
        putString("${getLanguage()}:store_recommend_new_type${type}_$userId", storeRecommendJson(list))
        setTime(System.currentTimeMillis(), "${getLanguage()}:store_recommend_new_type_time${type}_$userId")
    }

    /**
     * Shared by both recommend savers so they write the same JSON list form.
     */
    private fun storeRecommendJson(list: List<com.elritix.data.network.model.StoreRecommendModel>): String {
        val type = Types.newParameterizedType(List::class.java, com.elritix.data.network.model.StoreRecommendModel::class.java)
        return (delegate as BookCache).serializer().adapter<List<com.elritix.data.network.model.StoreRecommendModel>>(type).toJson(list)
    }

    /** The store's layout type the store pages ask for when none is given; 0 until one is saved. */
    fun getStoreLayoutType(): Int {
        return com.facebook.appevents.m_2.k().d(0, "store_layout_type")
    }

    /**
     * Kind 14 opens the service terms page from the login fragment's context and ignores url. Any
     * other kind passes url, the message id and whether the status is exactly "unread" to the
     * item's listener; a null listener means nothing happens.
     */
    override fun onValue(url: String) {
        when (kind) {
            14 -> {
                val context = (delegate as LoginFragment).requireContext()
                ExternalWebActivity.actionStart(context, WebUrls.SERVICE_TERMS)
            }
            else -> {
                val item = delegate as NotificationItem
                val listener = item.listener
                val message = item.message
                listener?.invoke(url, message.id, message.statusCode == "unread")
            }
        }
    }

    /**
     * This and the next three accessors need the kind-1 ContentInfo delegate.
     */
    fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    /**
     * Shared by every instance, so the BouncyCastleProvider built for kind 29 is made at most once
     * while the field stays set.
     */
    companion object {
        /**
         * Volatile so a provider stored by one thread is seen by wrappers built on other threads.
         */
        @Volatile
        @JvmField
        var bouncyCastleProvider: BouncyCastleProvider? = null
    }
}
