// Left out of the build (listed in build/pending.txt): blocks of the first commit's ResourceHolder.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when ResourceHolder was cut to the role the project uses.

// ResourceHolder.kt, first commit lines 18-28
import bitmaptranscoder.BitmapToBytesTranscoder
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.a0_2
import com.bumptech.glide.load.engine.bitmap_recycle.g
import com.bumptech.glide.load.resource.bitmap.x_2
import com.bumptech.glide.load.resource.bitmap.y_2
import com.google.android.gms.measurement.internal.s0_2
import com.google.android.gms.measurement.internal.x3_2
import com.google.android.gms.measurement.internal.z_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// ResourceHolder.kt, first commit lines 30-50
import di.ProviderFactory
import entity.RecordEntity
import events.EventRepository
import factory.InstanceFactory
import fonts.FontResources
import gif.GifImageDrawable
import headerparser.ImageHeaderUtils
import inject.ValueProvider
import inputcontent.ContentInfoImpl
import options.LoadOptions
import resources.ResourceCompat
import rpc.RequestTracker
import scheduler.JobSchedulerTask
import scheduler.SchedulerSettings
import transcoder.GifBytesTranscoder
import transcoder.Transcoder
import util.Checks
import util.WrappedInputStream
import java.util.ArrayList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

// ResourceHolder.kt, first commit lines 69-77
    /**
     * b() reads these back: name from context, items from attributes and the target from value.
     */
    constructor(target: x3_2?, name: String?, items: ArrayList<*>?) {
        this.context = name
        this.attributes = items
        this.value = target
    }


// ResourceHolder.kt, first commit lines 108-110
    override fun b(s: String?, i: Int, e: java.io.IOException?, bs: ByteArray?, map: Map<*, *>?) {
        val items = attributes as ArrayList<*>?
        (value as x3_2).w(true, i, e, bs, context as String?, items)

// ResourceHolder.kt, first commit lines 113-123
    override fun reset() = Unit

    override fun d(): Int {
        // The buffered stream is reset before each probe so that d, g and k each read from the
        // start, whatever an earlier call consumed.
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()
        return ImageHeaderUtils.getOrientation(value as ArrayList<*>?, stream, attributes as g?)
    }

    override fun getFallbackUri(): Uri? {

// ResourceHolder.kt, first commit lines 134-136
                context as com.bumptech.glide.load.engine.bitmap_recycle.b_2?
            )
            return (attributes as BitmapToBytesTranscoder).transform(bitmapResource, options)

// ResourceHolder.kt, first commit lines 144-146
    override fun g(options: BitmapFactory.Options?): Bitmap? {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()

// ResourceHolder.kt, first commit lines 150-157
    override fun get(): Any? {
        val appContext = (context as InstanceFactory).instance as Context?
        val eventRepository = (attributes as ValueProvider).get() as EventRepository?
        val settings = (value as z_2).get() as SchedulerSettings?
        return JobSchedulerTask(appContext, eventRepository, settings)
    }

    override fun getClipDescription(): ClipDescription? {

// ResourceHolder.kt, first commit lines 166-170
    override fun j() {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        synchronized(stream) {
            stream.c = stream.a.size
        }

// ResourceHolder.kt, first commit lines 173-176
    override fun k(): ImageHeaderParser.ImageType? {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()
        return ImageHeaderUtils.getType(value as ArrayList<*>?, stream, attributes as g?)

// ResourceHolder.kt, first commit lines 217-222
                val drawableManager = t_2.a()
                val contextWrapper = context as Context?
                val drawable = synchronized(drawableManager) {
                    drawableManager.a.d(contextWrapper, resourceId, true)
                }
                return drawable

// ResourceHolder.kt, first commit lines 244-255
    }

    override fun onComplete(task: Task<Any?>) {
        val tracker = context as RequestTracker
        val key = attributes as String?
        val future: Future<*>? = value as ScheduledFuture<*>?
        synchronized(tracker.pendingRequests) {
            tracker.pendingRequests.remove(key)
        }
        // cancel(false) stops the pending scheduled task without interrupting one that is already
        // running.
        future!!.cancel(false)

// ResourceHolder.kt, first commit lines 260-263
        database.b()
        // p() runs only if the write returns normally; k() runs in every case, including when g
        // throws.
        database.c()

