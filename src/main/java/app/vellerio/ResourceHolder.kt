package app.vellerio

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.l0_2
import androidx.appcompat.widget.t_2
import androidx.core.content.ContextCompat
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
import com.elritix.data.database.AppDatabase_Impl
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

/**
 * Each constructor gives context, attributes and value a different meaning, and each method casts
 * them to the types it needs. A method only works on an instance built by the constructor that
 * stores those types; otherwise the cast throws ClassCastException.
 */
class ResourceHolder : x_2, s0_2, ProviderFactory, ContentInfoImpl, OnCompleteListener<Any?>, Transcoder {

    val context: Any?
    val attributes: Any?
    var value: Any?

    constructor(context: Any?, attributes: Any?, value: Any?) {
        this.context = context
        this.attributes = attributes
        this.value = value
    }

    /**
     * b() reads these back: name from context, items from attributes and the target from value.
     */
    constructor(target: x3_2?, name: String?, items: ArrayList<*>?) {
        this.context = name
        this.attributes = items
        this.value = target
    }

    constructor(database: AppDatabase_Impl) {
        this.context = database
        this.attributes = androidx.work.impl.model.b_2(database, 20)
        this.value = SharedStatement(database, 17)
    }

    constructor(context: Context?, attributes: TypedArray?) {
        this.context = context
        this.attributes = attributes
        this.value = null
    }

    constructor(
        stream: WrappedInputStream?,
        parsers: ArrayList<*>?,
        arrayPool: g?
    ) {
        // Both arguments are checked before any field is set, so a null parser list or array pool
        // fails here and not on a later read.
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.attributes = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.value = parsers
        this.context = com.bumptech.glide.load.data.i_2(stream, arrayPool)
    }

    override fun getUri(): Uri? {
        return context as Uri?
    }

    override fun b(s: String?, i: Int, e: java.io.IOException?, bs: ByteArray?, map: Map<*, *>?) {
        val items = attributes as ArrayList<*>?
        (value as x3_2).w(true, i, e, bs, context as String?, items)
    }

    override fun reset() = Unit

    override fun d(): Int {
        // The buffered stream is reset before each probe so that d, g and k each read from the
        // start, whatever an earlier call consumed.
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()
        return ImageHeaderUtils.getOrientation(value as ArrayList<*>?, stream, attributes as g?)
    }

    override fun getFallbackUri(): Uri? {
        return value as Uri?
    }

    override fun transform(resource: a0_2, options: LoadOptions): a0_2? {
        // Only BitmapDrawable and GifImageDrawable are transcoded; any other drawable, or a null
        // one, gives null.
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmapResource = com.bumptech.glide.load.resource.bitmap.d_2.b(
                drawable.bitmap,
                context as com.bumptech.glide.load.engine.bitmap_recycle.b_2?
            )
            return (attributes as BitmapToBytesTranscoder).transform(bitmapResource, options)
        }
        if (drawable is GifImageDrawable) {
            return (value as GifBytesTranscoder).transform(resource, options)
        }
        return null
    }

    override fun g(options: BitmapFactory.Options?): Bitmap? {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    override fun get(): Any? {
        val appContext = (context as InstanceFactory).instance as Context?
        val eventRepository = (attributes as ValueProvider).get() as EventRepository?
        val settings = (value as z_2).get() as SchedulerSettings?
        return JobSchedulerTask(appContext, eventRepository, settings)
    }

    override fun getClipDescription(): ClipDescription? {
        return attributes as ClipDescription?
    }

    override fun getContentInfo(): Any? {
        return null
    }

    // Stops the read buffer from growing beyond its current size.
    override fun j() {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    override fun k(): ImageHeaderParser.ImageType? {
        val stream = (context as com.bumptech.glide.load.data.i_2).b as y_2
        stream.reset()
        return ImageHeaderUtils.getType(value as ArrayList<*>?, stream, attributes as g?)
    }

    fun resolveColorStateList(i: Int): ColorStateList? {
        val typedArray = attributes as TypedArray
        // A resource id is resolved through ContextCompat first. The array's own getColorStateList
        // is used when the attribute is absent, holds no resource id, or that lookup returns null.
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val colorStateList = ContextCompat.getColorStateList(context as Context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(i)
    }

    fun resolveDrawable(i: Int): Drawable? {
        val typedArray = attributes as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                // Like resolveColorStateList, this falls back to the array when there is no
                // resource id.
                return ResourceCompat.getDrawable(context as Context?, resourceId)
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * Unlike resolveDrawable, this returns null when there is no resource id and does not fall
     * back to the array.
     */
    fun resolveCachedDrawable(i: Int): Drawable? {
        val typedArray = attributes as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val drawableManager = t_2.a()
                val contextWrapper = context as Context?
                val drawable = synchronized(drawableManager) {
                    drawableManager.a.d(contextWrapper, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    fun resolveFont(i: Int, style: Int, fontCallback: l0_2?): Typeface? {
        val resourceId = (attributes as TypedArray).getResourceId(i, 0)
        if (resourceId == 0) {
            return null
        }
        // The TypedValue is created on the first call and reused by later calls on this instance.
        if (value == null) {
            value = TypedValue()
        }
        val typedValue = value as TypedValue
        val typedValueCache = FontResources.typedValueCache
        val appContext = context as Context
        // A restricted context gives null instead of a loaded font.
        return if (!appContext.isRestricted) {
            FontResources.loadFont(appContext, resourceId, typedValue, style, fontCallback, true, false)
        } else null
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
    }

    fun insert(record: RecordEntity?) {
        val database = context as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful() runs only if the write returns normally; endTransaction() runs
        // in every case, including when the insert throws.
        database.beginTransaction()
        try {
            (attributes as androidx.work.impl.model.b_2).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun recycle() {
        (attributes as TypedArray).recycle()
    }

    companion object {
        @JvmStatic
        fun obtain(context: Context, attrs: AttributeSet?, styleable: IntArray, i: Int): ResourceHolder {
            // No default style resource is used. The caller must call recycle() once finished with
            // the returned holder.
            return ResourceHolder(
                context,
                context.obtainStyledAttributes(attrs, styleable, i, 0)
            )
        }
    }
}
