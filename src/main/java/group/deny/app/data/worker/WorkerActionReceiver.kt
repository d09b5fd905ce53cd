/*
 * Broadcast receiver whose constructor mode picks the behaviour. Mode 0 marks the chapter download
 * as cancelled when it gets a cancel_notification_click action. Any other mode queues a set of
 * named unique works.
 */
package group.deny.app.data.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import com.facebook.appevents.m_2
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import work.WorkRequests

class WorkerActionReceiver(
    private val mode: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Runs for every broadcast, before the mode is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (mode) {
            0 -> {
                if (intent.action == "cancel_notification_click") {
                    DownloadChaptersWorkerNovelCat.downloadState = 6 //取消下载
                }
            }
            else -> {
                m_2.d()
                // REPLACE means a pending or running work with the same unique name is cancelled
                // and replaced by the new one.
                val policy = ExistingWorkPolicy.REPLACE
                WorkRequests.enqueueUniqueWork("BookshelfPullWorker", null, m_2.a, "BookshelfPullWorker", policy)
                m_2.a.beginUniqueWork("BookHistoryPullWorker", policy, m_2.g("BookHistoryPullWorker", null)).enqueue()
                m_2.x()
                m_2.i(true)
                WorkRequests.enqueueUniqueWork("ShieldChapterWorker", null, m_2.a, "ShieldChapterWorker", policy)
                m_2.a.beginUniqueWork("AsyncUserPreferenceWorker", policy, m_2.g("AsyncUserPreferenceWorker", null)).enqueue()
                com.bumptech.glide.d_2.i()
            }
        }
    }
}
