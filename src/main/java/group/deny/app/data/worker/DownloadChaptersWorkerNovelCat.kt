/*
 * Runs as a WorkManager coroutine job that downloads a range of one book's chapters one at a time,
 * keeps a custom progress notification current and records which chapters are stored. doWork reads
 * the book id, name and start and end chapter ids from inputData, drops chapters already listed as
 * downloaded, then fetches each remaining one through downloadChapter, blocking on every Rx call.
 * Cancel and stop are signalled through the companion's static downloadState, which the loop
 * checks before every chapter. A not-exported receiver for the notification's cancel broadcast is
 * registered once chapters are pending and is unregistered on each later exit. The notification is
 * built once by showDownloadNotification, updated by mutating its RemoteViews and re-posting under
 * the book id, and finished by showCompletionNotification; every exit past the download-info check
 * saves the downloaded id set and writes the book's download state row.
 */
package group.deny.app.data.worker

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dorteno.app.ui.download.manage.ChapterDownloadManageActivity
import com.elritix.data.BookDataRepository
import com.elritix.data.ChapterUnlockCallable
import com.elritix.data.updateDownloadState
import io.reactivex.Single
import com.elritix.data.database.ShelfSortRunnable
import com.elritix.data.database.AppDatabase
import group.deny.goodbook.injection.AppComponents
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import java.util.LinkedHashSet
import errors.ApiError
import yb.BookEntityMapper
import dmw.comicworld.app.R

/**
 * WorkManager makes a fresh worker instance per run, so the mutable fields below start from their
 * initial values on each doWork.
 */
class DownloadChaptersWorkerNovelCat(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    /**
     * Created on the first showDownloadNotification call and reused afterwards, so
     * setOnlyAlertOnce is applied only once.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Built once in showDownloadNotification; the progress updates and showCompletionNotification
     * re-post this same object instead of building a new one.
     */
    private var notification: Notification? = null
    /**
     * Expanded layout; its progress bar and texts are changed in place during the loop.
     */
    private var notificationView: RemoteViews? = null
    /**
     * Collapsed layout, kept in step with notificationView on every update.
     */
    private var smallNotificationView: RemoteViews? = null
    /**
     * Stays null when no chapter is pending, so the ?.let unregister calls on exit do nothing in
     * that case.
     */
    private var cancelReceiver: WorkerActionReceiver? = null
    /**
     * Counts only chapters fetched successfully in this run; it becomes the count written into the
     * download state row.
     */
    private var completedCount = 0

    /**
     * Lazy so the system service is looked up only when a notification is first touched.
     */
    private val notificationManagerLazy = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    /**
     * Seeded with the ids already recorded as downloaded, so each saveDownloadChapters call passes
     * old and new ids together; the set drops duplicates and keeps insertion order.
     */
    private val downloadedChapterIds = LinkedHashSet<Int>()

    /**
     * Returns failure only on the stop signal and retry only on a download error with code -1;
     * every other path, including thrown exceptions, ends in success.
     */
    override suspend fun doWork(): Result = coroutineScope {
        // A missing id gives -1, which will normally match no download row, so the job returns
        // success at the info check below.
        val bookId = inputData.getInt(DATA_KEY_BOOK_ID, -1)
        val bookName = inputData.getString(DATA_KEY_BOOK_NAME) ?: ""
        // The count is read and discarded; the count used for progress comes from the filtered
        // chapter list.
        inputData.getInt(DATA_KEY_CHAPTER_COUNT, 0)
        val endId = inputData.getInt(DATA_KEY_END_CHAPTER_ID, 0)
        val startId = inputData.getInt(DATA_KEY_START_CHAPTER_ID, 0)
        // Written to the shared static so showCompletionNotification and other code see the book
        // of the latest run; a later worker overwrites it.
        DownloadChaptersWorkerNovelCat.bookId = bookId

        val repository = AppComponents.createHistoryRepository()
        val shelfRepository = AppComponents.createShelfRepository()
        try {
            val coreStore = repository.coreStore
            // The row is looked up by book id together with getBalance; with no row the job
            // returns success having saved nothing.
            val bookEntity = coreStore.databaseStore.getDownloadInfo(bookId, coreStore.getBalance())
            val downloadInfo =
                if (bookEntity != null) BookEntityMapper.toDownloadBookInfo(bookEntity) else null
            if (downloadInfo == null) return@coroutineScope Result.success()
            // A null result fails the !! and an Rx error is rethrown by blockingGet; both end in
            // the catch below.
            val allChapters = repository.loadBookExtension(bookId, false).blockingGet()!!
            // Ids are matched by value, so a start or end id not in the list yields -1 and falls
            // back to the first or last chapter.
            val startIndex = allChapters.indexOfFirst { it.id == startId }
            val endIndex = allChapters.indexOfFirst { it.id == endId }
            // With chapter ids [10, 11, 12, 13], start 11 and end 12 give subList(1, 3) = [11,
            // 12]; an unknown start with end 12 gives [10, 11, 12]; an empty list gives subList(0,
            // 0). An end before the start makes subList throw, which the catch turns into success.
            val startChapters = allChapters.subList(
                if (startIndex < 0) 0 else startIndex,
                (if (endIndex < 0) allChapters.size - 1 else endIndex) + 1
            )
            val bookSubscription = repository.getSubscriptionChapterIds(bookId).blockingGet()
            // Chapters recorded here are neither downloaded again nor counted in chapterCount.
            val readLog = repository.getDownloadChapterIds(bookId)
            downloadedChapterIds += readLog
            val chapterIds = mutableListOf<Int>()
            val handleIds = startChapters.filter {
                it.id !in readLog
            }
            val chapterCount = handleIds.size
            // Writes state 2 with a count of 0 before any chapter is fetched.
            BookEntityMapper.updateBookState(repository, bookId, 2, 0)
            // With nothing left to fetch, no receiver or notification is created and the job goes
            // straight to the final save with completedCount 0.
            if (handleIds.isNotEmpty()) {
                chapterIds += handleIds.map { it.id }
                // Resets the shared static so a cancel or stop left by an earlier run does not end
                // this one at its first chapter.
                downloadState = DOWNLOAD_INIT
                completedCount = 0
                // Registered as not exported, so only broadcasts sent from this app, such as the
                // notification's cancel button, reach it.
                cancelReceiver = WorkerActionReceiver(0)
                val filter = IntentFilter().apply {
                    addAction(CANCEL_NOTIFICATION_CLICK)
                }
                ContextCompat.registerReceiver(
                    applicationContext,
                    cancelReceiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                showDownloadNotification(
                    String.format(applicationContext.getString(R.string.download_page_notification_ing), bookName),
                    bookId
                )

                // blockingFirst waits for the first shelf result; when the book is not on the
                // shelf, adding it is subscribed without waiting or error handling.
                val shelfBooks = shelfRepository.getFavoriteBookShelf(bookId).blockingFirst()
                if (!shelfBooks) {
                    shelfRepository.addToDefaultLibrary(bookId).subscribe()
                }

                // Fraction of chapterCount at which the next notification refresh happens; it
                // grows by 0.1 per refresh.
                var progress = 0f
                chapterIds.forEachIndexed { index, id ->
                    when (downloadState) {
                        // Cancel removes the notification, saves progress, writes state 0 and
                        // reports success so WorkManager does not rerun the job.
                        DOWNLOAD_CANCEL -> {
                            notificationManager.cancel(bookId)
                            repository.saveDownloadChapters(bookId, downloadedChapterIds.toList())
                            BookEntityMapper.updateBookState(repository, bookId, 0, completedCount)
                            cancelReceiver?.let { receiver -> applicationContext.unregisterReceiver(receiver) }
                            return@coroutineScope Result.success()
                        }

                        // Stop saves progress through stopDownload but reports failure, so
                        // WorkManager will not retry.
                        DOWNLOAD_STOP -> {
                            stopDownload(bookId, repository)
                            return@coroutineScope Result.failure()
                        }
                    }
                    // ignoreElement().blockingGet() yields the download's Throwable, or null on
                    // success; doOnSuccess runs only when the chapter arrives.
                    val downloadError =
                        BookEntityMapper.downloadChapter(repository, bookId, id, false).doOnSuccess {
                            runBlocking {
                                // completedCount and the id set change only on success, so a
                                // failed chapter is neither counted nor saved as downloaded.
                                completedCount++
                                downloadedChapterIds += id
                                // refresh the notification about every tenth of the chapters
                                if (index >= (chapterCount * progress).toInt() && progress < 1f) {
                                    // With 25 chapters the refresh thresholds run 0, 2, 5, 7 and
                                    // so on, giving about ten updates; if a chapter at a threshold
                                    // fails, the next successful chapter triggers the refresh
                                    // instead.
                                    val message = String.format(
                                        applicationContext.getString(R.string.download_page_notification_ing),
                                        bookName
                                    )
                                    notificationView?.setTextViewText(R.id.book_download_status, message)
                                    notificationView?.setTextViewText(
                                        R.id.book_download_click,
                                        applicationContext.getString(R.string.click_to_check_details)
                                    )
                                    notificationView?.setTextViewText(
                                        R.id.cancel,
                                        applicationContext.getString(R.string.cancel)
                                    )
                                    notificationView?.setViewVisibility(R.id.cancel, View.VISIBLE)
                                    notificationView?.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                                    notificationView?.setViewVisibility(R.id.book_download_click, View.GONE)
                                    // The bar's maximum is chapterCount and its value is index +
                                    // 1, so index 4 of 25 shows 5 of 25.
                                    notificationView?.setProgressBar(
                                        R.id.book_download_progress,
                                        chapterCount,
                                        index + 1,
                                        false
                                    )
                                    smallNotificationView?.setTextViewText(
                                        R.id.book_download_status,
                                        message
                                    )
                                    smallNotificationView?.setTextViewText(
                                        R.id.book_download_click,
                                        applicationContext.getString(R.string.click_to_check_details)
                                    )
                                    smallNotificationView?.setTextViewText(
                                        R.id.cancel,
                                        applicationContext.getString(R.string.cancel)
                                    )
                                    smallNotificationView?.setViewVisibility(R.id.cancel, View.VISIBLE)
                                    smallNotificationView?.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                                    smallNotificationView?.setViewVisibility(R.id.book_download_click, View.GONE)
                                    smallNotificationView?.setProgressBar(
                                        R.id.book_download_progress,
                                        chapterCount,
                                        index + 1,
                                        false
                                    )
                                    // Re-posts the Notification built earlier under the book id;
                                    // its views were just mutated, and setOnlyAlertOnce keeps the
                                    // update from alerting again.
                                    notificationManager.notify(bookId, notification)
                                    progress += 0.1f
                                }
                            }
                        }.ignoreElement().blockingGet()
                    // Only an error whose ApiError code is -1 stops the loop; it saves progress,
                    // writes state 1 and asks WorkManager to retry. Any other error skips that
                    // chapter and continues.
                    if (downloadError != null && ApiError.fromThrowable(downloadError).code == -1) {
                        notificationManager.cancel(bookId)
                        repository.saveDownloadChapters(bookId, downloadedChapterIds.toList())
                        BookEntityMapper.updateBookState(repository, bookId, 1, completedCount)
                        cancelReceiver?.let { receiver -> applicationContext.unregisterReceiver(receiver) }
                        return@coroutineScope Result.retry()
                    }
                }
                // Also unregisters the cancel receiver, so the normal path below does not
                // unregister it again.
                showCompletionNotification(
                    String.format(
                        applicationContext.getString(R.string.download_page_notification_success),
                        bookName
                    )
                )
            }

            // The final save and state 0 also run when no chapter was pending.
            repository.saveDownloadChapters(bookId, downloadedChapterIds.toList())
            BookEntityMapper.updateBookState(repository, bookId, 0, completedCount)
            return@coroutineScope Result.success()
        } catch (ignored: Exception) {
            // Any exception, including the chapter list or shelf lookups failing, is reported as
            // success after saving whatever was downloaded so far.
            notificationManager.cancel(bookId)
            repository.saveDownloadChapters(bookId, downloadedChapterIds.toList())
            BookEntityMapper.updateBookState(repository, bookId, 0, completedCount)
            cancelReceiver?.let { receiver -> applicationContext.unregisterReceiver(receiver) }
            return@coroutineScope Result.success()
        }
    }

    /**
     * Builds the progress notification for one book and posts it with the book id as notification
     * id, so later notify and cancel calls with the same id replace or remove it.
     */
    private fun showDownloadNotification(content: String, bookId: Int) {
        // Notification channels exist only from Android O; the channel is created only if no
        // channel with that id exists yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.download_notification_channel_id)
            val name = applicationContext.getString(R.string.download_notification_channel_name)
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                    channelId, name, NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                channel.description = name
                notificationManager.createNotificationChannel(channel)
            }
        }
        // The builder and its only-alert-once flag are set up once per worker; later calls reuse
        // it.
        if (notificationBuilder == null) {
            notificationBuilder =
                NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.download_notification_channel_id))
            notificationBuilder?.setOnlyAlertOnce(true)
        }
        notificationBuilder?.let { builder ->
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setAutoCancel(true)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            // Both views are created anew on each call, dropping any progress set on earlier ones.
            notificationView = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification)
            notificationView?.apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
                setTextViewText(R.id.book_download_status, content)
                val intent = Intent(CANCEL_NOTIFICATION_CLICK)
                // The cancel button sends the CANCEL_NOTIFICATION_CLICK broadcast that the
                // receiver registered in doWork listens for; both views use the same action and
                // request code.
                val cancelIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    CANCEL_NOTIFICATION_CLICK_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.cancel, cancelIntent)
            }
            smallNotificationView = RemoteViews(
                applicationContext.packageName,
                R.layout.app_download_custom_notification_small
            )
            smallNotificationView?.apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
                setTextViewText(R.id.book_download_status, content)
                val intent = Intent(CANCEL_NOTIFICATION_CLICK)
                val cancelIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    CANCEL_NOTIFICATION_CLICK_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                setOnClickPendingIntent(R.id.cancel, cancelIntent)
            }
            // Both views' status text opens the download management screen for this book through
            // this intent.
            val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java).apply {
                putExtra("book_id", bookId)
                setPackage(applicationContext.packageName)
            }
            notificationView?.let {
                // Request code 103 with immutable flags on Android S and later; before S the
                // current PendingIntent is cancelled and replaced.
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext, 103, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // From Android 14, background activity starts must be allowed explicitly
                        // for the creator when the PendingIntent is sent.
                        ActivityOptions.makeBasic().apply {
                            setPendingIntentCreatorBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                            )
                        }.toBundle()
                    } else {
                        null
                    }
                )
                it.setOnClickPendingIntent(R.id.book_download_status, pendingIntent)
            }
            smallNotificationView?.let {
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext, 103, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    },
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ActivityOptions.makeBasic().apply {
                            setPendingIntentCreatorBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                            )
                        }.toBundle()
                    } else {
                        null
                    }
                )
                it.setOnClickPendingIntent(R.id.book_download_status, pendingIntent)
            }
            // The small layout is the collapsed view and the large one the expanded view of the
            // same notification.
            builder.setCustomContentView(smallNotificationView)
            builder.setCustomBigContentView(notificationView)
            // Kept in the field so doWork and showCompletionNotification can re-post it with
            // changed views.
            notification = builder.build()
            notificationManager.notify(bookId, notification)
        }
    }

    /**
     * Turns the existing progress notification into a finished state and unregisters the cancel
     * receiver; it needs showDownloadNotification to have run first.
     */
    private fun showCompletionNotification(content: String) {
        val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java).apply {
            // Here bookId is the companion's static field set at the start of doWork, not a
            // parameter.
            putExtra("book_id", bookId)
            setPackage(applicationContext.packageName)
        }
        notification?.let {
            // Tapping the finished notification opens the management screen through request code
            // 102, separate from the 103 used by the status text.
            it.contentIntent = PendingIntent.getActivity(
                applicationContext, 102, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                },
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityOptions.makeBasic().apply {
                        setPendingIntentCreatorBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                        )
                    }.toBundle()
                } else {
                    null
                }
            )
        }
        // The cancel button and progress bar are hidden and the details hint shown, the reverse of
        // the visibility set during the loop.
        notificationView?.apply {
            setTextViewText(R.id.book_download_status, content)
            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }
        smallNotificationView?.apply {
            setTextViewText(R.id.book_download_status, content)
            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }
        notificationManager.notify(bookId, notification)
        cancelReceiver?.let { receiver -> applicationContext.unregisterReceiver(receiver) }
    }

    /**
     * Handles the stop signal: clears the notification, saves downloaded ids, writes state 0, runs
     * a ShelfSortRunnable and unregisters the receiver.
     */
    private fun stopDownload(bookId: Int, repository: BookDataRepository) {
        notificationManager.cancel(bookId)
        repository.saveDownloadChapters(bookId, downloadedChapterIds.toList())
        BookEntityMapper.updateBookState(repository, bookId, 0, completedCount)
        val coreStore = repository.coreStore
        val localProvider = coreStore.databaseStore
        val balance = coreStore.getBalance()
        val databaseHolder = localProvider.db
        // The runnable runs inside a Room transaction; the cast expects the holder's target to be
        // the AppDatabase.
        val runnable = ShelfSortRunnable(localProvider, balance, 1)
        (databaseHolder.target as AppDatabase).runInTransaction(runnable)
        cancelReceiver?.let { receiver -> applicationContext.unregisterReceiver(receiver) }
    }

    /**
     * Shared across all worker instances of this class, so concurrent downloads of different books
     * read the same downloadState and bookId.
     */
    companion object {
        /**
         * doWork resets downloadState to this value before its loop; the loop acts only on
         * DOWNLOAD_CANCEL and DOWNLOAD_STOP.
         */
        const val DOWNLOAD_INIT = 0
        const val DOWNLOAD_CANCEL = 2
        const val DOWNLOAD_STOP = 6
        /**
         * Broadcast action sent by the notification's cancel button and matched by the receiver's
         * IntentFilter.
         */
        const val CANCEL_NOTIFICATION_CLICK = "cancel_notification_click"
        /**
         * Keys of the inputData read at the start of doWork.
         */
        const val DATA_KEY_BOOK_ID = "book_id"
        const val DATA_KEY_BOOK_NAME = "book_name"
        const val DATA_KEY_CHAPTER_COUNT = "count"
        const val DATA_KEY_END_CHAPTER_ID = "end_chapter_id"
        const val DATA_KEY_START_CHAPTER_ID = "start_chapter_id"
        /**
         * Request code of the cancel broadcast PendingIntent shared by both notification layouts.
         */
        private const val CANCEL_NOTIFICATION_CLICK_REQUEST_CODE = 0b1

        /**
         * A plain static field so Java code can read and set it directly; it is read before each
         * chapter.
         */
        @JvmField
        var downloadState = DOWNLOAD_INIT

        /**
         * Holds the book id of the latest doWork run.
         */
        @JvmField
        var bookId = 0
    }
}

/** Sets the current user's download row of the book to state with count chapters downloaded. */
private fun BookEntityMapper.updateBookState(repository: BookDataRepository, bookId: Int, state: Int, count: Int) =
    repository.coreStore.databaseStore.updateDownloadState(repository.coreStore.getBalance(), bookId, state, count)

/**
 * Brings one chapter into the book's chapter store the way the reader opens it: a stored chapter
 * is kept, any other is fetched (bought on the way only with buyAuto) and stored.
 */
internal fun BookEntityMapper.downloadChapter(repository: BookDataRepository, bookId: Int, chapterId: Int, buyAuto: Boolean) =
    Single.defer(ChapterUnlockCallable(repository, bookId, chapterId, false, buyAuto, false, "download", false))
