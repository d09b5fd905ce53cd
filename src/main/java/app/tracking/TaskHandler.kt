/*
 * Gathers unrelated callbacks in one class, and each method branches on kind. runTask forwards
 * lifecycle events to a repository. apply either lists transport contexts from SQLite, tests a
 * cursor for rows, or encodes a crash report. b switches app-event logging or starts crash, ANR
 * and error-report handling. provideService builds services from a container.
 * getDynamicSuperProperties and onTrackEvent feed analytics, and j applies window insets to a
 * DrawerLayout. A kind not handled by a method drops into that method's else branch, so the kind
 * must match the method it is used with.
 */
package app.tracking

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.z_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.c0_2

import com.facebook.a0_2
import com.facebook.e0_2
import com.facebook.internal.`FeatureManager$Feature`
import com.facebook.internal.k0_2
import com.facebook.internal.r0
import com.facebook.internal.u_2
import com.facebook.FacebookSdk
import com.google.android.gms.measurement.internal.b0_2
import com.google.firebase.datatransport.TransportRegistrar
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import app.anr.AnrDetector
import app.anr.AnrMonitor
import app.appevents.AppEventsState
import app.crash.CrashHandler
import fensatix.FensaTixHandler
import app.di.ServiceFactory
import app.di.TypeKey
import app.errorreport.ErrorReport
import app.errorreport.ReportCallback
import app.errorreport.ReportComparator
import app.errorreport.ReportFileFilter
import app.inject.DeferredHandler
import app.inject.Provider
import app.priority.PriorityMapping
import app.serialization.ReportEncoding
import app.storage.Delegate
import app.storage.DelegateGroup
import app.storage.MultiDelegate
import app.tasks.FailureListener
import app.tasks.TaskListener
import app.transition.BookDataRepository
import app.transition.ListenerNotification
import app.transition.ReportBookViewModel
import app.transport.TransportContext
import app.util2.CrashReport

import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.text.q_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import group.deny.ad.core.database.H5ConfigDao
import group.deny.goodbook.injection.AppComponents

/**
 * Single callback class whose behaviour is selected by [kind].
 */
public class TaskHandler(@JvmField val kind: Int) : Transform, DeferredHandler, SensorsDataDynamicSuperProperties, SensorsDataTrackEventCallBack, ServiceFactory, FailureListener, u_2, ListenerNotification, z_2,
        TaskListener {
    /**
     * Kinds 17–19 pass the report on and 20 pauses; any other kind, including kinds meant for
     * other methods, calls onResumed. flag is not read.
     */
    public override fun runTask(repository: BookDataRepository, report: ReportBookViewModel, flag: Boolean) {
        when (this.kind) {
            17 -> repository.onStarted(report)
            18 -> repository.onEnded(report)
            19 -> repository.onCancelled(report)
            20 -> repository.onPaused()
            else -> repository.onResumed()
        }
    }

    public override fun apply(input: Any): Any? {
        when (this.kind) {
            0 -> {
                // DISTINCT returns each context with at least one event row only once, however
                // many events point at it. Column 0 (_id) is selected but never read.
                val rawQuery = (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM " + "transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                try {
                    val arrayList = ArrayList<Any?>()
                    while (rawQuery.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.o(rawQuery.getString(1))
                        builder.c = PriorityMapping.fromValue(rawQuery.getInt(2))
                        // extras is stored as Base64 text decoded with flag 0; a null column
                        // leaves the builder's b null rather than an empty array.
                        builder.b = if (rawQuery.getString(3) == null) null else Base64.decode(rawQuery.getString(3), 0)
                        arrayList.add(builder.a())
                    }
                    return arrayList
                } finally {
                    // The cursor is closed even when Base64.decode or building an entry throws,
                    // and the partial list is then lost.
                    rawQuery.close()
                }
            }
            // True when the cursor has at least one row; the cursor is neither moved nor closed
            // here.
            1 -> return ((input as Cursor).getCount() > 0)
            else -> {
                val report = input as CrashReport
                // The encoder's text output is returned as UTF-8 bytes, not as a String.
                return ReportEncoding.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Kind 13 acts on both flag values; kinds 24, 25 and the else branch do nothing when flag is
     * false.
     */
    public override fun b(flag: Boolean) {
        when (this.kind) {
            // Kind 13 copies flag straight into AppEventsState.enabled.
            13 -> if (flag) {
                // Once FensaTixHandler marks AppEventsState as crashing, the flag is not
                // touched again. Any throwable from the set goes back to handleCrash.
                if (!FensaTixHandler.isCrashing(AppEventsState::class.java)) {
                    try {
                        AppEventsState.enabled.set(true)
                    } catch (e: Throwable) {
                        FensaTixHandler.handleCrash(AppEventsState::class.java, e)
                    }
                }
            } else {
                if (!FensaTixHandler.isCrashing(AppEventsState::class.java)) {
                    try {
                        AppEventsState.enabled.set(false)
                    } catch (e: Throwable) {
                        FensaTixHandler.handleCrash(AppEventsState::class.java, e)
                    }
                }
            }
            24 -> if (flag) {
                // The null check runs under CrashHandler.lock, so only the first call installs a
                // handler; the handler that was default before is passed to the new CrashHandler.
                synchronized(CrashHandler.lock) {
                    if (e0_2.c()) {
                        b0_2.n()
                    }
                    if (CrashHandler.instance == null) {
                        val handler = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (com.facebook.internal.z_2.b(`FeatureManager$Feature`.FensaTix)) {
                    org.spongycastle.i18n.a_2.b = true
                    if (e0_2.c() && !r0.z()) {
                        val reportDir = com.android.billingclient.api.z_2.n()
                        // Each file passing ReportFileFilter(8) is parsed, and only valid data
                        // becomes a request posting a crash_shield JSON field to the app id's
                        // /instruments path.
                        val listFiles = reportDir?.listFiles(ReportFileFilter(8)) ?: arrayOf<File>()
                        val requests = ArrayList<com.facebook.y_2>()
                        for (file in listFiles) {
                            val data = c0_2.r(file)
                            if (data.isValid()) {
                                val jSONObject = JSONObject()
                                try {
                                    jSONObject.put("crash_shield", data.toString())
                                    requests.add(androidx.work.impl.model.f.r(null, String.format("%s/instruments", FacebookSdk.getApplicationId()), jSONObject, ReportCallback(data, 2)))
                                } catch (ignored: JSONException) {
                                }
                            }
                        }
                        // All requests go out together as one batch on the SDK executor, and only
                        // when at least one file was valid.
                        if (!requests.isEmpty()) {
                            val batch = a0_2(requests)
                            k0_2.k(batch)
                            com.facebook.z_2(batch).executeOnExecutor(FacebookSdk.getExecutor())
                        }
                    }
                    // Set whenever the feature check passes, even when the inner condition fails
                    // or no reports were found.
                    FensaTixHandler.enabled = true
                }
                // The result of this ThreadCheck lookup is not used.
                com.facebook.internal.z_2.b(`FeatureManager$Feature`.ThreadCheck)
            }
            25 -> if (flag) {
                if (e0_2.c() && !r0.z()) {
                    val reportDir = com.android.billingclient.api.z_2.n()
                    val files: Array<File> = if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(0))
                    val reports = ArrayList<ErrorReport>()
                    for (file in files) {
                        val report = ErrorReport()
                        val name = file.getName()
                        report.fileName = name
                        val json = com.android.billingclient.api.z_2.D(name)
                        if (json != null) {
                            // A file whose JSON cannot be read keeps ErrorReport's default fields;
                            // the report is kept only when both errorMessage and timestamp end up
                            // non-null.
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    val comparator = ReportComparator(0)
                    // Sorting is skipped for zero or one report; the order comes from
                    // ReportComparator(0).
                    if (reports.size > 1) {
                        Collections.sort(reports, comparator)
                    }
                    val jSONArray = JSONArray()
                    var i = 0
                    // At most 1000 reports are sent: with 1500 valid files only the first 1000
                    // after sorting go into the array, while ReportCallback still receives the
                    // full list.
                    while (i < reports.size && i < 1000) {
                        jSONArray.put(reports[i])
                        i++
                    }
                    com.android.billingclient.api.z_2.E("error_reports", jSONArray, ReportCallback(reports, 0))
                }
            }
            else -> if (flag) {
                // Locking on the class and calling getAndSet lets only the first call start
                // monitoring. Because started is set before collectReports, a throw there is
                // passed to handleCrash and later calls will not retry.
                synchronized(AnrMonitor::class.java) {
                    if (FensaTixHandler.isCrashing(AnrMonitor::class.java)) {
                        return@synchronized
                    }
                    try {
                        if (AnrMonitor.started.getAndSet(true)) {
                            return@synchronized
                        }
                        if (e0_2.c()) {
                            AnrMonitor.collectReports()
                        }
                        if (!FensaTixHandler.isCrashing(AnrDetector::class.java)) {
                            try {
                                // The check task runs right away and then every 500 ms. A failure
                                // here is reported against AnrDetector only and does not reach the
                                // outer catch.
                                AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.checkTask, 0, 500, TimeUnit.MILLISECONDS)
                            } catch (e: Throwable) {
                                FensaTixHandler.handleCrash(AnrDetector::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        FensaTixHandler.handleCrash(AnrMonitor::class.java, e)
                    }
                }
            }
        }
    }

    public override fun provideService(container: H5ConfigDao): Any? {
        // Kind 5 builds a DelegateGroup, 14 and 15 use TransportRegistrar.c and .b, and every
        // other kind falls to TransportRegistrar.a.
        when (this.kind) {
            5 -> {
                val delegates = container.setOf(TypeKey.of(Delegate::class.java))
                // The instance is read again inside the class lock, so threads racing past the
                // first null check still create only one MultiDelegate(0).
                var instance = MultiDelegate.instance
                if (instance == null) {
                    synchronized(MultiDelegate::class.java) {
                        instance = MultiDelegate.instance
                        if (instance == null) {
                            instance = MultiDelegate(0)
                            MultiDelegate.instance = instance
                        }
                    }
                }
                // The group gets every Delegate bound in the container plus the shared
                // MultiDelegate.
                return DelegateGroup(delegates, instance)
            }
            14 -> return TransportRegistrar.c(container)
            15 -> return TransportRegistrar.b(container)
            else -> return TransportRegistrar.a(container)
        }
    }

    public override fun onError(exception: Exception) {
    }

    public override fun failGet(resolutionError: Provider) {
        resolutionError.get()!!.javaClass
        throw ClassCastException()
    }

    public override fun getDynamicSuperProperties(): JSONObject? {
        // Any exception while filling the object makes this return null, so a partly filled set of
        // properties is never handed out.
        var props: JSONObject? = null
        try {
            val properties = JSONObject()
            properties.put("\$app_name", "Dorteno")
            properties.put("is_vip", AppComponents.store.isVip)
            // Login is inferred from the user id: any id above 0 counts as logged in.
            properties.put("is_login", AppComponents.getUserId() > 0)
            properties.put("app_language", AppComponents.getAppLanguageTag())
            properties.put("market", "google")
            properties.put("channel_fc", "1")
            props = properties
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return props
    }

    /**
     * The view is cast to DrawerLayout without a check, so any other view type throws
     * ClassCastException.
     */
    public override fun j(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val drawerLayout = v as DrawerLayout
        val systemInsets = insets.a.j()
        val hasTopInset = systemInsets.b > 0
        drawerLayout.z = insets
        drawerLayout.A = hasTopInset
        // Drawing is skipped only when hasTopInset is false and there is no background; otherwise
        // onDraw runs.
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null)
        // A new layout pass is requested so the stored insets and flag take effect.
        drawerLayout.requestLayout()
        return insets.a.c()
    }

    public override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
        // Only $AppViewScreen events are filtered. One with an empty $url, or whose $url passes
        // q_2.p with ".", returns false; every other event returns true.
        if (eventName == "\$AppViewScreen") {
            val optString = properties.optString("\$url")
            if (optString.length == 0 || q_2.p(optString, ".")) {
                return false
            }
        }
        return true
    }
}
