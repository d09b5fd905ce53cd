/*
 * Downloads a book's chapters in the background under WorkManager and tells the user about it
 * through notifications. doWork reads the book id, name and an optional chapter limit from the
 * input data. It drops chapters already in the download list and fetches each remaining one in
 * order with blocking Rx calls, publishing progress after each fetch. A start notice is posted
 * before the loop and a notice linking to the book after it, both only when something is left to
 * fetch. Any exception posts a failure notice and fails the work. showNotification shares this
 * worker's lazily made builder and notification manager.
 */
package group.deny.app.data.worker

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.data.BookDataRepository
import com.elritix.domain.model.ChapterDetail
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import yb.BookEntityMapper

class DownloadChaptersWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Created on the first showNotification call and reused for every later notice from this
     * worker, so settings made on it, including a content intent once set, carry over between
     * calls.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    private val notificationManager by lazy {
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    override suspend fun doWork() = coroutineScope {
        // A missing id falls back to -1, which is still passed on to the repository calls below.
        val bookId = inputData.getInt("book_id", -1)
        val bookName = inputData.getString("book_name").orEmpty()
        // A count of 0 or less means no limit on the chapter list.
        val count = inputData.getInt("count", 0)
        try {
            val bookRepository = AppComponents.createBookRepository()
            // blockingGet suspends nothing: it blocks the worker's thread until the list loads,
            // and an error from the Single is thrown into the catch below.
            var chapters = bookRepository.loadBookExtension(bookId, false).blockingGet()
            if (count > 0) {
                // coerceAtMost stops an overrun, so count 5 against 3 chapters keeps all 3.
                chapters = chapters.subList(0, count.coerceAtMost(chapters.size))
            }
            val subscription = bookRepository.getSubscriptionChapterIds(bookId).blockingGet()
            // The ids of the chapters already downloaded, as the download list of the repository
            // keeps them.
            val existSet = bookRepository.getDownloadChapterIds(bookId)
            val ids = mutableListOf<Int>()
            // filterNot keeps the chapter list's order, so chapters are fetched in that order.
            ids.addAll(chapters.filterNot {
                existSet.contains(it.id)
            }.mapTo(mutableListOf()) {
                it.id
            })
            // total counts only chapters still to fetch; if every chapter is already stored it is
            // 0, and the worker succeeds without posting any notification.
            val total = ids.size
            if (total > 0) {
                showNotification(
                    this@DownloadChaptersWorker,
                    String.format(
                        applicationContext.getString(R.string.download_downloading_now),
                        bookName
                    ),
                    null
                )
            }
            for ((index, chapterId) in ids.withIndex()) {
                // Progress is reported once each chapter has been fetched
                val chapterDetail: ChapterDetail = bookRepository.getChapterDetail(bookId, chapterId, false)
                    .doOnSuccess {
                        // setProgress is a suspend function but doOnSuccess is a plain callback,
                        // so runBlocking bridges them. The value is index divided by total as a
                        // float, so with 4 chapters it reports 0, 0.25, 0.5 and 0.75 as each fetch
                        // completes.
                        runBlocking {
                            setProgress(
                                workDataOf(
                                    "download_progress" to
                                            index.times(1F).div(total)
                                )
                            )
                        }
                    }
                    .blockingGet()
            }
            if (total > 0) {
                // The intent targets this book's page through an app-defined action and a URI
                // built from string resources, with the path formatted from bookId.
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.Builder()
                        .authority(applicationContext.getString(R.string.navigation_uri_host))
                        .scheme(applicationContext.getString(R.string.navigation_uri_scheme))
                        .path(
                            String.format(
                                applicationContext.getString(R.string.download_notification_to_path),
                                bookId
                            )
                        )
                        .build()
                    // Setting the package limits resolution of the implicit action to this app.
                    setPackage(applicationContext.packageName)
                }
                showNotification(
                    this@DownloadChaptersWorker,
                    String.format(
                        applicationContext.getString(R.string.download_has_been_successfully),
                        bookName
                    ), intent
                )
            }
            Result.success()
        } catch (e: Exception) {
            // Exceptions from the repository calls or from posting notices all end here, and the
            // work is reported as failed rather than retried.
            showNotification(
                this@DownloadChaptersWorker,
                String.format(
                    applicationContext.getString(R.string.download_occurs_failure),
                    bookName
                ),
                null
            )
            Result.failure()
        }
    }

    companion object {

        private fun showNotification(
            worker: DownloadChaptersWorker,
            contentText: String,
            intent: Intent?
        ) {
            val version = Build.VERSION.SDK_INT
            with(worker) {
                val context = applicationContext
                val notificationManager = notificationManager
                // Channels exist only from Android O. The channel is created once, when the
                // manager does not have it yet, and later calls reuse it.
                if (version >= Build.VERSION_CODES.O &&
                    notificationManager.getNotificationChannel(
                        context.getString(R.string.download_notification_channel_id)
                    ) == null
                ) {
                    val id = context.getString(R.string.download_notification_channel_id)
                    val name = context.getString(R.string.download_notification_channel_name)
                    val channel = NotificationChannel(
                        id, name, NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        enableLights(true)
                        lightColor = Color.RED
                        setShowBadge(true)
                        description = name
                    }
                    notificationManager.createNotificationChannel(channel)
                }
                if (notificationBuilder == null) {
                    notificationBuilder = NotificationCompat.Builder(
                        context,
                        context.getString(R.string.download_notification_channel_id)
                    ).also {
                        // setOnlyAlertOnce stops an update to a notification that is already
                        // showing from alerting again.
                        it.setOnlyAlertOnce(true)
                    }
                }
                notificationBuilder?.let {
                    it.setSmallIcon(R.mipmap.ic_launcher)
                    if (intent != null) {
                        // Android S and later require an explicit mutability flag, so
                        // FLAG_IMMUTABLE is used there; earlier versions use FLAG_CANCEL_CURRENT,
                        // which replaces an earlier pending intent with the same request code.
                        val flags =
                            if (version >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                            else PendingIntent.FLAG_CANCEL_CURRENT
                        // From Android 14 on, these options let the creator allow a background
                        // activity start when the notice is tapped; earlier versions pass no
                        // options.
                        val bundle: Bundle? =
                            if (version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                ActivityOptions.makeBasic().apply {
                                    setPendingIntentCreatorBackgroundActivityStartMode(
                                        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                                    )
                                }.toBundle()
                            } else {
                                null
                            }
                        // The tracking helper is given the same request code, intent, flags and
                        // bundle before and after getActivity.
                        PushAutoTrackHelper.hookIntentGetActivityBundle(context, 102, intent, flags, bundle)
                        // Request code 102 is the same for every notice, so all success notices
                        // share one pending intent slot.
                        val pendingIntent = PendingIntent.getActivity(
                            context,
                            102,
                            intent,
                            flags,
                            bundle
                        )
                        PushAutoTrackHelper.hookPendingIntentGetActivityBundle(
                            pendingIntent,
                            context,
                            102,
                            intent,
                            flags,
                            bundle
                        )
                        it.setContentIntent(pendingIntent)
                    }
                    it.setContentText(contentText)
                    it.setAutoCancel(true)
                    it.priority = NotificationCompat.PRIORITY_HIGH
                    // Truncating the current time in milliseconds to an Int gives each call its
                    // own id, so the start and finish notices show as separate entries instead of
                    // replacing each other.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification: Notification = it.build()
                    notificationManager.notify(notificationId, notification)
                    PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
                }
            }
        }
    }
}

/** One chapter's detail as the other download worker brings it into the book's chapter store (its downloadChapter). */
private fun BookDataRepository.getChapterDetail(bookId: Int, chapterId: Int, buyAuto: Boolean): Single<ChapterDetail> =
    BookEntityMapper.downloadChapter(this, bookId, chapterId, buyAuto).map { it.detail }
