package app.vellerio

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import analytics.AnalyticsReceiver
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewpager2.widget.ViewPager2
import breadcrumbs.BreadcrumbRegistry
import cache.DiskCacheSource
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.e0_2
import com.dorteno.app.DortenoApplication
import com.dorteno.app.ui.main.MainFragment
import com.dorteno.app.ui.main.VisitorLoginChecker
import com.dorteno.app.ui.rewards.RewardsItem
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.elritix.data.comment.database.AppDatabase
import contentinfo.ContentInfoApi
import crashguard.CrashGuard
import datasource.DataSourceAdapter
import factory.InstanceFactory
import functions.Mapper
import kotlin.collections.g0_2
import menu.MenuCallback
import menu.MenuModel
import app.db.migration.BookDatabaseMigration
import org.json.JSONException
import org.json.JSONObject
import sequence.SequenceElement
import app.storage.MultiDelegate
import viewcommand.ViewCommand
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.Vector

/**
 * One class serves many roles, chosen by kind. Each method casts target to the type it needs, so
 * calling a method that doesn't match the constructor used throws ClassCastException.
 */
class ActionHandler(@JvmField var target: Any?, @JvmField val kind: Int) : androidx.core.view.c_2, Mapper,
    ViewCommand, androidx.activity.result.a_2, InstanceFactory, AdViewParentApi, InstallReferrerStateListener,
    RewardsItem, com.google.android.material.button.a_2, MenuCallback, com.google.common.base.o_2,
    com.linecorp.linesdk.internal.nwclient.core.b_2, AnalyticsReceiver, BreadcrumbRegistry {

    /**
     * flag is not used, and target starts out null.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)
    constructor(loggerImpl: com.facebook.appevents.j_2) : this(loggerImpl, 12)
    constructor(client: InstallReferrerClient?, dataSource: DataSourceAdapter?) : this(client, 13)
    constructor(db: MultiDelegate) : this(db, 27)

    /**
     * kind 6 gives an ArrayList, 28 a Vector, and 22 a y_2(11). Any other value, including the
     * work-map kinds, gets a LinkedHashMap.
     */
    constructor(kind: Int) : this(null, kind) {
        target = when (kind) {
            6 -> ArrayList<Any?>()
            28 -> Vector<Any?>()
            22 -> com.google.android.gms.measurement.internal.y_2(11)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class)
    constructor(application: DortenoApplication, kind: Int) : this(null, kind) {
        when (kind) {
            29 -> {
                val builder = androidx.room.Room.databaseBuilder(
                    application,
                    group.deny.ad.core.database.AppDatabase::class.java,
                    "${application.packageName}.ad.db"
                )
                builder.fallbackToDestructiveMigration()
                target = builder.build() as group.deny.ad.core.database.AppDatabase
            }
            else -> {
                val builder = androidx.room.Room.databaseBuilder(
                    application, com.elritix.data.database.AppDatabase::class.java,
                    "${application.packageName}.db"
                )
                // Each migration moves the schema up by exactly one version, and the chain runs
                // unbroken from 5 to 33. A database file at any version in that range upgrades
                // step by step, and a new schema version needs one more step added at the end.
                builder.addMigrations(BookDatabaseMigration(5, 6, 24))
                builder.addMigrations(BookDatabaseMigration(6, 7, 25))
                builder.addMigrations(BookDatabaseMigration(7, 8, 26))
                builder.addMigrations(BookDatabaseMigration(8, 9, 27))
                builder.addMigrations(BookDatabaseMigration(9, 10, 28))
                builder.addMigrations(BookDatabaseMigration(10, 11, 1))
                builder.addMigrations(BookDatabaseMigration(11, 12, 2))
                builder.addMigrations(BookDatabaseMigration(12, 13, 3))
                builder.addMigrations(BookDatabaseMigration(13, 14, 4))
                builder.addMigrations(BookDatabaseMigration(14, 15, 5))
                builder.addMigrations(BookDatabaseMigration(15, 16, 6))
                builder.addMigrations(BookDatabaseMigration(16, 17, 7))
                builder.addMigrations(BookDatabaseMigration(17, 18, 8))
                builder.addMigrations(BookDatabaseMigration(18, 19, 9))
                builder.addMigrations(BookDatabaseMigration(19, 20, 10))
                builder.addMigrations(BookDatabaseMigration(20, 21, 11))
                builder.addMigrations(BookDatabaseMigration(21, 22, 12))
                builder.addMigrations(BookDatabaseMigration(22, 23, 13))
                builder.addMigrations(BookDatabaseMigration(23, 24, 14))
                builder.addMigrations(BookDatabaseMigration(24, 25, 15))
                builder.addMigrations(BookDatabaseMigration(25, 26, 16))
                builder.addMigrations(BookDatabaseMigration(26, 27, 17))
                builder.addMigrations(BookDatabaseMigration(27, 28, 18))
                builder.addMigrations(BookDatabaseMigration(28, 29, 19))
                builder.addMigrations(BookDatabaseMigration(29, 30, 20))
                builder.addMigrations(BookDatabaseMigration(30, 31, 21))
                builder.addMigrations(BookDatabaseMigration(31, 32, 22))
                builder.addMigrations(BookDatabaseMigration(32, 33, 23))
                builder.fallbackToDestructiveMigration()
                target = builder.build() as com.elritix.data.database.AppDatabase
            }
        }
    }

    /**
     * kind 1 holds a ContentInfo.Builder, which build, c, f and h require.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoApi.createBuilder(data, flags), 1)

    fun updateLikeStatus(id: Int) {
        val commentLikeDao = ((target as MultiDelegate).database as AppDatabase).commentLikeDao()
        val tmpCommentLike = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1)
        var _argIndex = 1
        // Binding indexes start at 1, as in SQLite.
        tmpCommentLike.bindLong(_argIndex, id)
        val roomDatabase: androidx.room.RoomDatabase = commentLikeDao.database
        roomDatabase.assertNotSuspendingTransaction()
        val _cursor = CursorQueries.query(roomDatabase, tmpCommentLike, false)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLike = getColumnIndexOrThrow(_cursor, "like")
            if (_cursor.moveToFirst()) {
                _cursor.getInt(_cursorIndexOfId)
                _cursor.getInt(_cursorIndexOfLike)
            }
        } finally {
            // This runs even if a column lookup throws, so the cursor and the bound query are
            // always released.
            _cursor.close()
            tmpCommentLike.release()
        }
    }

    fun addItem(item: SequenceElement) {
        (target as Vector<SequenceElement>).addElement(item)
    }

    fun getItem(index: Int): SequenceElement {
        return (target as Vector<SequenceElement>).elementAt(index)
    }

    fun validateProducts(products: List<com.android.billingclient.api.o_2>?) {
        // Null and empty lists are both rejected before target is replaced. A failed check leaves
        // the previous value in place.
        if (products == null || products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val skuTypes = HashSet<String?>()
        for (product in products) {
            // play_pass_subs is left out of the type check, so it can be mixed with one other
            // type. For example, [subs, play_pass_subs] passes, while [inapp, subs] fails. The
            // HashSet means several products of the same type count once.
            if ("play_pass_subs" != product.b) {
                skuTypes.add(product.b)
            }
        }
        require(skuTypes.size <= 1) { "All products should be of the same product type." }
        target = zzai.zzj(products)
    }

    fun removeWork(id: androidx.work.impl.model.j_2): androidx.work.impl.l_2? {
        return (target as LinkedHashMap<androidx.work.impl.model.j_2?, androidx.work.impl.l_2?>).remove(id)
    }

    fun getOrCreateWork(id: androidx.work.impl.model.j_2): androidx.work.impl.l_2 {
        val map = target as LinkedHashMap<androidx.work.impl.model.j_2, androidx.work.impl.l_2>
        // The first request for an id creates its entry. Later requests with the same id return
        // that same instance until it is removed.
        return map.getOrPut(id) { androidx.work.impl.l_2(id) }
    }

    fun removeWorkSpecs(workSpecId: String): List<androidx.work.impl.l_2> {
        val map = target as LinkedHashMap<androidx.work.impl.model.j_2, androidx.work.impl.l_2>
        // filterKeys returns a separate map, so removing keys from the live map in the loop below
        // cannot disturb the iteration. When nothing matches, an empty list is returned.
        val workIds = map.filterKeys { it.a == workSpecId }
        for (key in workIds.keys) {
            map.remove(key)
        }
        return g0_2.G(workIds.values)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashGuard.isBlocked(this)) return
        val referrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl = response.installReferrer
                    // Only referrers matching "fb" or "facebook" are written to the preferences. A
                    // null referrer is skipped.
                    if (referrerUrl != null
                        && (kotlin.text.q_2.p(referrerUrl, "fb") || kotlin.text.q_2.p(referrerUrl, "facebook"))
                    ) {
                        val pref = com.facebook.FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        pref.edit().putString("install_referrer", referrerUrl).apply()
                    }
                    // The flag is set after any OK response, whether or not the referrer was
                    // stored. Response codes other than OK and FEATURE_NOT_SUPPORTED leave it
                    // unset.
                    val pref = com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    pref.edit().putBoolean("is_referrer_updated", true).apply()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    com.facebook.FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_referrer_updated", true).apply()
            }
            // A failure while closing is ignored, because the referrer result has already been
            // saved.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Any throwable from this callback goes to CrashGuard instead of propagating.
            CrashGuard.handle(this, e)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun create(): Any? {
        val m = target as com.bumptech.glide.load.engine.n_2
        return com.bumptech.glide.load.engine.k_2(
            m.c as DiskCacheSource, m.d as com.facebook.applinks.b_2
        )
    }

    override fun build(): androidx.core.view.f {
        return androidx.core.view.f(ContentInfoHolder((target as ContentInfo.Builder).build()))
    }

    override fun c(bundle: Bundle) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun f(uri: Uri) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun h(value: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, value)
    }

    override fun apply(o: Any?): Any? {
        // With kind 3, o is ignored and target is returned. Every other kind passes o on and
        // returns it unchanged.
        return when (kind) {
            3 -> target as io.reactivex.internal.operators.maybe.f
            else -> {
                (target as com.google.common.cache.t_2).b.m(o)
                o
            }
        }
    }

    override fun registerHandler(handler: com.google.firebase.crashlytics.internal.common.n_2?) {
        target = handler
    }

    override fun goToPreviousPage(view: View): Boolean {
        // On the first page this index is -1. The move happens only when r is set, but the event
        // is reported as handled either way.
        val nextItem: Int = (view as ViewPager2).getCurrentItem() - 1
        val viewPager = (target as androidx.work.impl.model.i_2).d as ViewPager2
        if (viewPager.r) {
            viewPager.c(nextItem, true)
        }
        return true
    }

    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navigationView: NavigationBarView = target as BottomNavigationView
        // Reselecting the current item is sent to discoverSubject and consumed with true. Any
        // other item goes to the listener, and false is returned.
        if (navigationView.f != null && item.getItemId() == navigationView.getSelectedItemId()) {
            val checker = navigationView.f as VisitorLoginChecker
            val mainFragment = checker.fragment as MainFragment
            mainFragment.viewModel.discoverSubject.onNext(
                kotlin.collections.t_2.p(mainFragment.tabMenuIds, item.getItemId())
            )
            return true
        }
        val listener = navigationView.e
        if (listener != null) {
            (listener as VisitorLoginChecker).a(item)
        }

        return false
    }

    override fun onModeChange(menu: MenuModel) {}

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(
            target as AdView,
            configuration
        )
    }

    override fun b(obj: Any?) {
        val result = obj as ActivityResult

        val proxyActivity = target as ProxyBillingActivityV2
        val intent = result.b
        val responseCode: Int = zzb.zze(intent, "ProxyBillingActivityV2").a
        val resultReceiver = proxyActivity.d
        if (resultReceiver != null) {
            // The billing response code is forwarded before finish(), and finish() runs on every
            // path.
            resultReceiver.send(responseCode, intent?.getExtras())
        }

        val resultCode: Int = result.a
        // Nothing is logged only for RESULT_OK together with response code 0. For example,
        // RESULT_CANCELED is always logged, whatever the response code.
        if (resultCode == Activity.RESULT_OK && responseCode == 0) { }
        else {
            zzb.zzk(
                "ProxyBillingActivityV2", "External offer dialog finished with resultCode: "
                        + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        proxyActivity.finish()
    }

    @Throws(IOException::class)
    override fun i(stream: InputStream): Any? {
        return try {
            JSONObject((target as com.google.android.gms.measurement.internal.y_2).i(stream))
        } catch (e: JSONException) {
            // Malformed JSON is wrapped so that callers only deal with IOException.
            throw IOException(e)
        }
    }

    override fun onEvent(eventName: String, parameters: Bundle) {
        val handler = target as com.google.firebase.crashlytics.internal.common.n_2?
        if (handler != null) {
            try {
                // The event JSON gets a "$A$:" prefix. If parameters cannot be converted to JSON,
                // the event is dropped.
                val breadcrumb = "\$A\$:" + eventToJson(parameters, eventName)
                val core = handler.a
                // The timestamp is stored relative to core.d, not as wall-clock time.
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(com.google.firebase.crashlytics.internal.common.o_2(core, elapsed, breadcrumb, 0))
            } catch (e: JSONException) {
            }
        }
    }

    fun recordCrash(
        settingsData: com.google.firebase.crashlytics.internal.settings.c_2,
        thread: Thread,
        ex: Throwable
    ) {
        val controller = target as com.google.firebase.crashlytics.internal.common.l_2
        synchronized(controller) {
            Objects.toString(ex)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.e.a
            val job = com.google.firebase.crashlytics.internal.common.j_2(
                controller, currentTimeMillis, ex, thread, settingsData
            )
            // The lock on worker.b serialises updates to the chain. Each crash job starts only
            // after the previously queued task, in submission order.
            val task: Task<*> = synchronized(worker.b) {
                val chained = worker.c.continueWithTask(worker.a, androidx.work.impl.q_2(job, 27))
                worker.c = chained
                chained
            }
            // Exceptions from x_2.a are dropped, so recording a crash never throws from here.
            try {
                com.google.firebase.crashlytics.internal.common.x_2.a(task)
            } catch (e: Exception) {
            }
        }
    }

    fun logEvent(bundle: Bundle?, name: String?) {
        // When e0_2.c() is false, the event is dropped silently.
        if (e0_2.c()) {
            (target as com.facebook.appevents.j_2).g(bundle, name)
        }
    }

    companion object {
        @JvmStatic
        fun getStringOrEmpty(key: String, json: JSONObject): String {
            return try {
                json.getString(key)
            } catch (ignored: JSONException) {
                ""
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(parameters: Bundle, name: String): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in parameters.keySet()) {
                paramsJson.put(key, parameters[key])
            }
            eventJson.put("name", name)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }
    }
}
