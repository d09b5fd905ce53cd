/*
 * Gathers process-wide helpers in a companion object: mutable path, device id, channel and media
 * source fields shared by all callers, small Android context and view checks, and helpers that
 * serialize callbacks to an Observer or Subscriber. The device id is kept in three places,
 * deviceId, app.util.AppUtils.tag and an IDENTITY file under dataPath, so it survives restarts.
 * setDeviceId builds its File from dataPath, which getDeviceId assigns, so dataPath must be set
 * first. The drain helpers share a wip counter and an AtomicThrowable: the caller that moves wip
 * from zero emits, and a later increment hands the single terminal event to whoever is still
 * running.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.reactive.Subscriber
import io.reactivex.Observer
import com.elritix.data.drawer.network.model.ShelfQuickModel
import group.deny.goodbook.injection.AppComponents
import io.reactivex.internal.util.AtomicThrowable
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import app.promotion.ShelfDrawer

abstract class AppUtils {
    companion object {
        @JvmField
        var cachePath: String? = null
        @JvmField
        var dataPath: String? = null
        @JvmField
        var sharedPath: String? = null
        /**
         * Starts empty and is loaded by getDeviceId only while it is still empty, or replaced by
         * setDeviceId.
         */
        @JvmField
        var deviceId: String = ""
        /**
         * Default until saveChannelInfo replaces it.
         */
        @JvmField
        var channel: String = "1"
        @JvmField
        var mediaSource: String = ""
        /** The installed version name, set by the Application when it starts. */
        @JvmField
        var versionName: String? = null

        /**
         * A null context counts as destroyed, and an Activity counts when it is finishing or
         * destroyed. Any other ContextWrapper is unwrapped through baseContext recursively until
         * an Activity or a non-wrapper is reached. A non-wrapper context, or a null baseContext,
         * gives false. Example: a ContextThemeWrapper around a finishing Activity returns true
         * after one unwrap.
         */
        fun isContextDestroyed(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            return if (context is Activity) {
                context.isFinishing || context.isDestroyed
            } else {
                (context as? ContextWrapper)?.baseContext?.let {
                    isContextDestroyed(it)
                } ?: false
            }
        }

        /**
         * Searches only the subtrees of the direct children, in index order, and returns the first
         * match, so the parent's own id is never matched. A null or non-ViewGroup parent yields
         * null.
         */
        @JvmStatic
        fun findChildView(id: Int, parent: View?): View? {
            if (parent is ViewGroup) {
                repeat(parent.childCount) {
                    parent.getChildAt(it).findViewById<View?>(id)?.let { return@findChildView it }
                }
            }
            return null
        }

        /**
         * Reads attr from the Animation_Activity style resource rather than the context's theme.
         * The result is -1 when the style gives no resource id, and the TypedArray is recycled
         * before returning.
         */
        fun resolveAttrResourceId(context: Context, attr: Int): Int {
            var result = -1
            val attrs = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            result = attrs.getResourceId(0, result)
            attrs.recycle()
            return result
        }

        fun hasInputType(editText: EditText): Boolean {
            return editText.inputType != InputType.TYPE_NULL
        }

        /**
         * Does the disk work only while deviceId is empty, so later calls return the cached value.
         * On the way it sets cachePath and dataPath and creates the cache subfolder and the data
         * folder.
         */
        fun getDeviceId(context: Context): String {
            if ("" == deviceId) {
                context.cacheDir.let {
                    cachePath = it.absolutePath
                    it.resolve("hai/cache").apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                }

                context.filesDir.resolve("DorteNo").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                    dataPath = absolutePath
                }
                // The id is kept in the IDENTITY file and created once from a random UUID
                deviceId = synchronized(app.util.AppUtils::class.java) {
                    // The same class lock and tag are used by setDeviceId, so a tag already loaded
                    // in this process is reused without reading the file.
                    if (app.util.AppUtils.tag == null) {
                        File(dataPath).apply {
                            if (!exists()) {
                                mkdirs()
                            }
                        }.resolve("IDENTITY").apply {
                            try {
                                // A UUID is written only when the file is missing, so the id stays
                                // the same across launches until the file is removed or
                                // overwritten by setDeviceId.
                                if (!exists()) {
                                    val uuid = UUID.randomUUID().toString()
                                    val outStream = FileOutputStream(this)
                                    outStream.write(uuid.toByteArray())
                                    outStream.close()
                                }
                                // Reads back the whole file, so whatever it holds becomes the id,
                                // whether that is a generated UUID or a value written by
                                // setDeviceId.
                                val randomAccessFile = RandomAccessFile(this, "r")
                                val buffer = ByteArray(randomAccessFile.length().toInt())
                                randomAccessFile.readFully(buffer)
                                randomAccessFile.close()
                                app.util.AppUtils.tag = String(buffer)
                            } catch (e: Exception) {
                                // Any IO failure propagates out of getDeviceId as an unchecked
                                // exception instead of leaving deviceId empty.
                                throw RuntimeException(e)
                            }
                        }
                    }
                    app.util.AppUtils.tag
                }
            }
            return deviceId
        }

        /**
         * Overwrites the IDENTITY file with tag and reloads app.util.AppUtils.tag from it. It
         * holds the same class lock as getDeviceId, so the two never write the file at once.
         * dataPath must already be set.
         */
        fun setDeviceId(tag: String) {
            deviceId = synchronized(app.util.AppUtils::class.java) {
                dataPath.let {
                    File(it)
                }.apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }.let {
                    it.resolve("IDENTITY")
                }.apply {
                    try {
                        val outStream = FileOutputStream(this)
                        outStream.write(tag.toByteArray())
                        outStream.close()
                        var randomAccessFile = RandomAccessFile(this, "r");
                        val buffer = ByteArray(randomAccessFile.length().toInt());
                        randomAccessFile.readFully(buffer);
                        randomAccessFile.close();
                        app.util.AppUtils.tag = String(buffer)
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }

                // deviceId takes the argument itself; after a successful write this matches the
                // bytes read back.
                tag
            }
        }

        /**
         * Copies every model field into the ShelfDrawer field of the same name.
         */
        fun toShelfDrawer(shelf: ShelfQuickModel): ShelfDrawer {
            return ShelfDrawer(
                id = shelf.id,
                title = shelf.title,
                desc = shelf.desc,
                image = shelf.image,
                url = shelf.url,
                startTime = shelf.startTime,
                endTime = shelf.endTime,
                popPosition = shelf.popPosition,
                icon = shelf.icon,
                cancelRectF = shelf.cancelRectF,
                confirmRectF = shelf.confirmRectF,
                displayTime = shelf.displayTime
            )
        }

        /**
         * Updates the in-memory channel and media source, then saves them in the private channel
         * preferences under fc and media_source with an asynchronous apply. Finally it mirrors
         * both into c_2's d and e.
         */
        fun saveChannelInfo(context: Context, c: String, ms: String) {
            channel = c
            mediaSource = ms
            context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
                .putString("fc", c)
                .putString("media_source", ms)
                .apply()
            AppComponents.store.also {
                com.google.android.play.core.appupdate.c_2.d = channel
                com.google.android.play.core.appupdate.c_2.e = mediaSource
            }
        }

        // Emits the value only when no other emission or terminal event is in progress
        fun drainEmitObserver(
            observer: Observer<in Any>,
            value: Any,
            wip: AtomicInteger,
            error: AtomicThrowable
        ) {
            // The plain get skips the compare-and-set when the helper is busy. Winning the change
            // from 0 to 1 makes this thread the only emitter, and a value arriving while busy is
            // dropped, not queued.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                observer.onNext(value)
                // A nonzero result means an error or terminal call incremented wip while onNext
                // ran, so this thread delivers the event that call could not. Example: wip is 1, a
                // concurrent terminal raises it to 2, and the decrement gives 1, so terminate
                // picks onError or onComplete.
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        observer.onError(ex)
                    } else {
                        observer.onComplete()
                    }
                }
            }
        }

        /**
         * Once the error holder is terminated, addThrowable fails and ex goes to RxJavaPlugins.onError instead of
         * the observer.
         */
        fun addErrorObserver(
            observer: Observer<*>,
            ex: Throwable,
            wip: AtomicInteger,
            error: AtomicThrowable
        ) {
            if (error.addThrowable(ex)) {
                // Zero means no emission is running, so the error goes out now; otherwise the
                // running emitter delivers it. This increment is never undone, so every later emit
                // fails its zero check.
                if (wip.getAndIncrement() == 0) {
                    observer.onError(error.terminate())
                }
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(ex)
            }
        }

        /**
         * Uses the same handoff as addErrorObserver for normal completion. It sends a collected
         * error if there is one and onComplete otherwise, or leaves delivery to a running emitter.
         */
        fun drainTerminalObserver(
            observer: Observer<*>,
            wip: AtomicInteger,
            error: AtomicThrowable
        ) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    observer.onError(ex)
                } else {
                    observer.onComplete()
                }
            }
        }

        /**
         * Subscriber counterpart of drainEmitObserver with identical wip handling; here value may
         * be null.
         */
        fun drainEmitSubscriber(
            subscriber: Subscriber,
            value: Any?,
            wip: AtomicInteger,
            error: AtomicThrowable
        ) {
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                subscriber.onNext(value)
                if (wip.decrementAndGet() != 0) {
                    val ex = error.terminate()
                    if (ex != null) {
                        subscriber.onError(ex)
                    } else {
                        subscriber.onComplete()
                    }
                }
            }
        }

        /**
         * Subscriber counterpart of addErrorObserver; a rejected error goes to
         * RxJavaPlugins.onError.
         */
        fun addErrorSubscriber(
            subscriber: Subscriber,
            ex: Throwable,
            wip: AtomicInteger,
            error: AtomicThrowable
        ) {
            if (error.addThrowable(ex)) {
                if (wip.getAndIncrement() == 0) {
                    subscriber.onError(error.terminate())
                }
            } else {
                io.reactivex.plugins.RxJavaPlugins.onError(ex)
            }
        }

        /**
         * Subscriber counterpart of drainTerminalObserver.
         */
        fun drainTerminalSubscriber(subscriber: Subscriber, wip: AtomicInteger, error: AtomicThrowable) {
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    subscriber.onError(ex)
                } else {
                    subscriber.onComplete()
                }
            }
        }
    }
}
