// Left out of the build (listed in build/pending.txt): blocks of the first commit's DispatchRunnable.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when DispatchRunnable was cut to the role the project uses.

// DispatchRunnable.kt, first commit lines 11-16
import androidx.room.m_2

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.z_2

import app.tracking.TaskQueue

// DispatchRunnable.kt, first commit lines 19-43
import group.deny.platform_google.payment.GooglePayClient

import app.vellerio.DensityUtils
import app.vellerio.EmojiMetadata
import app.sessionstore.KeyValueStore
import app.sessionstore.SessionFileStore
import drawer.DrawerDragCallback
import drawer.DrawerParams
import emoji.FontMetadataLoader
import events.EventState
import events.ViewHierarchy
import events.ViewListenerBinder
import events.ViewScanTask
import filters.ViewFilter
import fonts.TypefaceFactory
import pair.ObjectPair
import sheet.SettleTask
import tasks.EventFlushTask
import tracing.TraceLabels
import views.RootViews

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// DispatchRunnable.kt, first commit lines 67-70
                    coverLayout.option.marginStart2,
                    coverLayout.option.marginStart2 * 3,
                    width - coverLayout.option.marginBottom2,
                    height - coverLayout.option.marginBottom2 * 2,

// DispatchRunnable.kt, first commit lines 73-76
                    coverLayout.option.marginStart2,
                    coverLayout.option.marginStart2 * 3,
                    width - coverLayout.option.marginBottom2,
                    height - coverLayout.option.marginBottom2 * 2,

// DispatchRunnable.kt, first commit lines 95-254
            0 -> (target as ChannelCategoryAdapter).run {
                (executor as TaskQueue).enqueue(z_2(this, 8))
            }

            /**
             * Case 2 passes the GooglePayClient itself as the argument of its paymentService's
             * connect.
             */
            2 -> {
                (target as GooglePayClient).run { paymentService.connect(this) }
            }

            /**
             * Case 3 clears the AtomicReference in c first, then snapshots the key-value store
             * only when the mark on b is set, and writes the snapshot after both locks are
             * released.
             */
            3 -> (target as m_2).apply {
                (c as AtomicReference<Any?>).set(null)

                // Stays null when the mark is not set, so an unmarked store skips the write below.
                var cacheToSend: Map<String, String?>? = null
                // Locking this keeps the mark check and the mark reset in one step, so two runs of
                // this block on the same object cannot both see the mark set.
                synchronized(this) {
                    if ((b as AtomicMarkableReference<KeyValueStore>).isMarked) {
                        // After the copy the mark is set back to false with the same store
                        // reference, so a later run writes only if the mark is set again.
                        val store = (b as AtomicMarkableReference<KeyValueStore>).reference
                        synchronized(store) {
                            // The entries are copied into a new HashMap under the store's own lock
                            // and wrapped as unmodifiable, so later changes to the store do not
                            // reach the map being persisted.
                            cacheToSend = Collections.unmodifiableMap(HashMap(store.entries))
                        }
                        (b as AtomicMarkableReference<KeyValueStore>).set(
                            (b as AtomicMarkableReference<KeyValueStore>).reference,
                            false
                        )
                    }
                }

                cacheToSend?.let {
                    // The pair supplies the key string as first and the SessionFileStore as
                    // second; the write runs outside every lock.
                    val target = d as ObjectPair
                    (target.second as SessionFileStore).persistKeys(
                        target.first as String,
                        it, a
                    )
                }
            }

            4 -> (target as EventFlushTask).run {
                // flush runs only when a4.a_2.b returns false for EventFlushTask; a Throwable from
                // flush goes to a4.a_2.a with the class instead of leaving the runnable.
                if (!a4.a_2.b(EventFlushTask::class.java)) {
                    try {
                        flush()
                    } catch (e: Throwable) {
                        a4.a_2.a(EventFlushTask::class.java, e)
                    }
                }
            }

            5 -> (target as SettleTask).apply {
                // posted is cleared before the settle step, whichever branch follows.
                posted = false

                val bottomSheetBehavior = (behavior as SideSheetBehavior<*>)
                val dragHelper = bottomSheetBehavior.i

                // While continueSettling reports more motion the task is scheduled again for the
                // same targetState; once it stops, w(targetState) is called only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    schedule(targetState)
                } else if (bottomSheetBehavior.h == 2) {
                    bottomSheetBehavior.w(targetState)
                }
            }

            6 -> (target as ViewScanTask).run {
                if (!a4.a_2.b(ViewScanTask::class.java)) {
                    try {
                        // View Hierarchy
                        try {
                            // Both the root view and the activity must be non-null, otherwise no
                            // view is scanned.
                            val rootView = RootViews.rootViewOf(activityReference.get() as Activity?)
                            val activity = activityReference.get() as Activity?
                            if (rootView != null && activity != null) for (view in ViewHierarchy.childViews(rootView)) {
                                if (!ViewFilter.isExcluded(view)) {
                                    val text = ViewHierarchy.textOf(view)
                                    // Only views that are not excluded and whose text is 1 to 300
                                    // characters long get listeners; a 301-character label is
                                    // skipped.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        EventState.registry
                                        // The binder receives the view, the root view and the
                                        // activity's localClassName.
                                        ViewListenerBinder.attach(
                                            view,
                                            rootView,
                                            activity.localClassName
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Only Throwables that are not Exceptions reach this catch, since the
                        // inner catch takes every Exception without action.
                        a4.a_2.a(ViewScanTask::class.java, e)
                    }
                }
            }

            7 -> (target as DrawerLayout).d(false)

            // Peeks the drawer at its edge and cancels touches on the other children.
            8 -> (target as DrawerDragCallback).run {
                val peekDistance = dragger.edgeSize
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, so the left drawer is looked
                // up with 3 and the right one with 5.
                val isLeft = gravity == 3
                val child: View?
                val drawerX: Int
                if (isLeft) {
                    child = drawerLayout.e(3)
                    // A left drawer peeks with its right edge edgeSize px into view: a drawer 300
                    // wide with edgeSize 20 gives drawerX = -300 + 20 = -280; with no drawer it is
                    // just 20.
                    drawerX = (if (child != null) -child.width else 0) + peekDistance
                } else {
                    child = drawerLayout.e(5)
                    // A right drawer's left edge moves to edgeSize px inside the layout: width
                    // 1080 and edgeSize 20 give 1060.
                    drawerX = drawerLayout.width - peekDistance
                }
                // The drawer slides only when it is still further out than the peek position; one
                // at or inside that position is left where it is.
                if (child != null && (isLeft && child.left < drawerX || !isLeft && child.left > drawerX)) {
                    if (drawerLayout.h(child) == 0) {
                        val lp = child.layoutParams as DrawerParams
                        dragger.slideViewTo(child, drawerX, child.top)
                        // isPeeking is set on the drawer's params after the slide is started.
                        lp.isPeeking = true
                        drawerLayout.invalidate()
                        // The drawer at the opposite gravity, when present, is passed to b.
                        val otherDrawer = drawerLayout.e(if (gravity == 3) 5 else 3)
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer)
                        }

                        // t limits the cancel broadcast to once; after it is set, later peeks send
                        // no ACTION_CANCEL.
                        if (!drawerLayout.t) {
                            val now = SystemClock.uptimeMillis()
                            // One ACTION_CANCEL event at (0, 0) is sent to every child so touch
                            // streams already in progress end, then it is recycled.
                            val cancelEvent = MotionEvent.obtain(
                                now,
                                now,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0,
                            )
                            val childCount = drawerLayout.childCount
                            for (i in 0 until childCount) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent)
                            }
                            cancelEvent.recycle()
                            drawerLayout.t = true
                        }
                    }
                }
            }

            9 -> (target as FontMetadataLoader).run { loadEmojiTypeface() }


// DispatchRunnable.kt, first commit lines 258-332

    private fun FontMetadataLoader.loadEmojiTypeface() {
        synchronized(lock) {
            // Returns without fetching fonts when no callback is set; the check is made under
            // lock.
            callback ?: return
        }

        try {
            val emojiTypeface = fetchFonts()
            val resultCode = emojiTypeface.resultCode
            if (resultCode == 2) {
                synchronized(lock) {
                }
            }
            // Any result code other than 0 throws with the code in the message, and the outer
            // catch hands that exception to onFailure.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each Trace.beginSection is matched by one endSection on both the normal path and the
            // throwing path, because each rethrow passes through an enclosing catch that ends its
            // own section.
            val metadataRepo = try {
                androidx.core.os.n_2.a
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fonts = arrayOf(emojiTypeface)
                val typefaceImpl = TypefaceFactory.impl
                Trace.beginSection(TraceLabels.label("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    typefaceImpl.createTypeface(context, fonts, 0)
                } catch (t: Throwable) {
                    Trace.endSection()
                    throw t
                }
                Trace.endSection()
                // The font file at the result's uri is mapped into a buffer; a null buffer or a
                // null typeface both end in "Unable to open file."
                val buffer = DensityUtils.mapFile(context, emojiTypeface.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                val repo = try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(
                        typeface,
                        androidx.databinding.g.j(buffer),
                    )
                } catch (t: Throwable) {
                    androidx.core.os.n_2.a
                    Trace.endSection()
                    throw t
                }
                Trace.endSection()
                repo
            } catch (t: Throwable) {
                androidx.core.os.n_2.a
                Trace.endSection()
                throw t
            }
            Trace.endSection()
            // The callback is read again under the lock after the slow work, and onEvent gets the
            // metadata repo only if it is still non-null.
            synchronized(lock) {
                callback?.run {
                    onEvent(metadataRepo)
                }
            }
            cleanUp()
        } catch (t: Throwable) {
            synchronized(lock) {
                callback?.run {
                    onFailure(t)
                }
            }
            // cleanUp also follows onFailure, so both the success path and the failure path end
            // with it.
            cleanUp()
        }
    }
