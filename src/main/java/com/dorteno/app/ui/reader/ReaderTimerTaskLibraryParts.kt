/*
 * Captures the current activity's view hierarchy and a screenshot as one JSON string and hands it
 * to an IndexingTask, with a CrashGuard check or catch around most steps. run() reads the activity
 * reference and UI handler from target (cast to ViewIndexer), checks IndexingSettings, posts the
 * screenshot job to that handler and waits for it, then serializes the root view. A failure in the
 * capture stage logs through ViewIndexer.logFailure and returns without submitting. Failures while
 * submitting go to CrashGuard.handleThrowable instead.
 */
package com.dorteno.app.ui.reader

import android.app.Activity
import android.os.Handler
import androidx.work.c0_2
import com.android.billingclient.api.t_2
import com.facebook.r_2
import crashguard.CrashGuard
import indexing.IndexingSettings
import indexing.ViewIndexer
import indextasks.IndexingTask
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rootview.RootViewFinder
import viewtree.ViewTreeSerializer
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * The other role merged into [ReaderTimerTask]: the Facebook SDK's codeless view indexing (its
 * ViewIndexer timer task). Library code that nothing in the project starts (the reader schedules
 * only type 0); kept here verbatim and out of the build.
 */
internal class ReaderTimerTaskLibraryParts(val target: Any, val type: Int) {
    fun run() {
        // Every value of type reaches the single else branch, so type does not change what runs.
        when (type) {
            /**
             * 采集当前页面的视图结构与截图并上传
             */
            else -> {
                val indexerCrashing: Boolean
                try {
                    // If the crash check itself throws, the run logs and stops before touching the
                    // indexer.
                    indexerCrashing = CrashGuard.isCrashing(ViewIndexer::class.java)
                } catch (e: Exception) {
                    ViewIndexer.logFailure()
                    return
                }
                var handler: Handler? = null
                val indexer = target as ViewIndexer
                val tree: String
                try {
                    var activityReference: Reference<*>? = null
                    // The reference is read only while ViewIndexer is not marked as crashing; a
                    // throw here is handed to CrashGuard rather than ending the run.
                    if (!indexerCrashing) {
                        try {
                            activityReference = indexer.activityReference
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(ViewIndexer::class.java, t)
                        }
                    }
                    val activity = activityReference!!.get() as Activity?
                    val rootView = RootViewFinder.find(activity)
                    // A cleared reference or an activity with no root view ends the run with
                    // nothing sent.
                    if (activity == null || rootView == null) {
                        return
                    }
                    // For an activity class named ReaderActivity the screen name is
                    // "ReaderActivity".
                    val screenName = activity.javaClass.simpleName
                    var indexingEnabled = false
                    if (!CrashGuard.isCrashing(IndexingSettings::class.java)) {
                        try {
                            indexingEnabled = IndexingSettings.enabled.get()
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(IndexingSettings::class.java, t)
                        }
                    }
                    // The flag starts false, so a crashing IndexingSettings or a throwing read
                    // also skips the capture.
                    if (!indexingEnabled) {
                        return
                    }
                    val skipCapture: Boolean? = null
                    if (skipCapture == true) {
                        c0_2.v("CaptureViewHierarchy", "")
                        return
                    }
                    // 截图需在主线程完成，这里最多等待 1 秒
                    val screenshotTask = FutureTask(t_2(rootView))
                    if (!CrashGuard.isCrashing(ViewIndexer::class.java)) {
                        try {
                            handler = indexer.uiHandler
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(ViewIndexer::class.java, t)
                        }
                    }
                    handler!!.post(screenshotTask)
                    var screenshot: String? = ""
                    try {
                        // On timeout or any exception the screenshot keeps its initial value, and
                        // the JSON is still built and sent.
                        screenshot = screenshotTask.get(1L, TimeUnit.SECONDS) as String?
                    } catch (e: Exception) {
                        ViewIndexer.logFailure()
                    }
                    // The result has the shape {"screenname": name, "screenshot": data, "view":
                    // [root view JSON]}; a JSONException logs and keeps whatever keys were put
                    // before it.
                    val viewTree = JSONObject()
                    try {
                        viewTree.put("screenname", screenName)
                        viewTree.put("screenshot", screenshot)
                        val views = JSONArray()
                        views.put(ViewTreeSerializer.toJson(rootView))
                        viewTree.put("view", views)
                    } catch (e: JSONException) {
                        ViewIndexer.logFailure()
                    }
                    tree = viewTree.toString()
                    // A crash flagged for ViewIndexer during the capture stops the submit.
                    if (CrashGuard.isCrashing(ViewIndexer::class.java)) {
                        return
                    }
                } catch (e: Exception) {
                    ViewIndexer.logFailure()
                    return
                }
                try {
                    // This check is on the indexer instance, unlike the class-level checks above.
                    if (CrashGuard.isCrashing(indexer)) {
                        return
                    }
                    try {
                        r_2.c().execute(IndexingTask(3, tree, indexer))
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(indexer, t)
                    }
                } catch (t: Throwable) {
                    // Catches throws from the instance check; if reporting to CrashGuard also
                    // throws, the failure is only logged.
                    try {
                        CrashGuard.handleThrowable(ViewIndexer::class.java, t)
                    } catch (e: Exception) {
                        ViewIndexer.logFailure()
                    }
                }
            }
        }
    }
}
