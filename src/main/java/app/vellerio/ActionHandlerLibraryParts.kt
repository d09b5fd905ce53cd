// Left out of the build (listed in build/pending.txt): blocks of the first commit's ActionHandler.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when ActionHandler was cut to the role the project uses.

// ActionHandler.kt, first commit lines 23-25
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.e0_2

// ActionHandler.kt, first commit lines 30-34
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

// ActionHandler.kt, first commit lines 36-43
import contentinfo.ContentInfoApi
import crashguard.CrashGuard
import datasource.DataSourceAdapter
import factory.InstanceFactory
import functions.Mapper
import kotlin.collections.g0_2
import menu.MenuCallback
import menu.MenuModel

// ActionHandler.kt, first commit lines 60-63
class ActionHandler(@JvmField var target: Any?, @JvmField val kind: Int) : androidx.core.view.c_2, Mapper,
    ViewCommand, androidx.activity.result.a_2, InstanceFactory, AdViewParentApi, InstallReferrerStateListener,
    RewardsItem, com.google.android.material.button.a_2, MenuCallback, com.google.common.base.o_2,
    com.linecorp.linesdk.internal.nwclient.core.b_2, AnalyticsReceiver, BreadcrumbRegistry {

// ActionHandler.kt, first commit lines 106-135
                builder.a(BookDatabaseMigration(5, 6, 24))
                builder.a(BookDatabaseMigration(6, 7, 25))
                builder.a(BookDatabaseMigration(7, 8, 26))
                builder.a(BookDatabaseMigration(8, 9, 27))
                builder.a(BookDatabaseMigration(9, 10, 28))
                builder.a(BookDatabaseMigration(10, 11, 1))
                builder.a(BookDatabaseMigration(11, 12, 2))
                builder.a(BookDatabaseMigration(12, 13, 3))
                builder.a(BookDatabaseMigration(13, 14, 4))
                builder.a(BookDatabaseMigration(14, 15, 5))
                builder.a(BookDatabaseMigration(15, 16, 6))
                builder.a(BookDatabaseMigration(16, 17, 7))
                builder.a(BookDatabaseMigration(17, 18, 8))
                builder.a(BookDatabaseMigration(18, 19, 9))
                builder.a(BookDatabaseMigration(19, 20, 10))
                builder.a(BookDatabaseMigration(20, 21, 11))
                builder.a(BookDatabaseMigration(21, 22, 12))
                builder.a(BookDatabaseMigration(22, 23, 13))
                builder.a(BookDatabaseMigration(23, 24, 14))
                builder.a(BookDatabaseMigration(24, 25, 15))
                builder.a(BookDatabaseMigration(25, 26, 16))
                builder.a(BookDatabaseMigration(26, 27, 17))
                builder.a(BookDatabaseMigration(27, 28, 18))
                builder.a(BookDatabaseMigration(28, 29, 19))
                builder.a(BookDatabaseMigration(29, 30, 20))
                builder.a(BookDatabaseMigration(30, 31, 21))
                builder.a(BookDatabaseMigration(31, 32, 22))
                builder.a(BookDatabaseMigration(32, 33, 23))
                builder.c()
                target = builder.b() as com.elritix.data.database.AppDatabase

// ActionHandler.kt, first commit lines 150-153
        tmpCommentLike.n(_argIndex, id)
        val roomDatabase: androidx.room.v_2 = commentLikeDao.database
        roomDatabase.b()
        val _cursor = CursorQueries.query(roomDatabase, tmpCommentLike, false)

// ActionHandler.kt, first commit lines 267-433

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

// ActionHandler.kt, first commit lines 3-5
import analytics.AnalyticsReceiver
import android.app.Activity
import android.content.ClipData

// ActionHandler.kt, first commit lines 11-19
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.room.a0_2
import androidx.viewpager2.widget.ViewPager2
import breadcrumbs.BreadcrumbRegistry
import cache.DiskCacheSource
import com.android.billingclient.api.ProxyBillingActivityV2

// ActionHandler.kt, first commit lines 49-51
import viewcommand.ViewCommand
import java.io.IOException
import java.io.InputStream

// ActionHandler.kt, first commit lines 140-143
    /**
     * kind 1 holds a ContentInfo.Builder, which build, c, f and h require.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoApi.createBuilder(data, flags), 1)

