/*
 * Holds three untyped slots whose meaning depends on the constructor used, and serves four
 * unrelated jobs from them. Built by obtain, it resolves colors, drawables and fonts from a
 * TypedArray, preferring resource ids and falling back to the array; recycle ends that use. Built
 * from a stream, it rewinds the stream before each header probe or decode. Built from the
 * database, it wraps an insert in a transaction; the three-value form is read by the Uri and clip
 * getters or used by transform. Most methods cast a slot, so calling one on an instance from
 * another constructor throws ClassCastException.
 */
package app.vellerio

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils as ImageHeaderUtils
import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable as GifImageDrawable
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder as BitmapToBytesTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder as GifBytesTranscoder
import com.bumptech.glide.util.Preconditions as Checks
import java.io.InputStream as WrappedInputStream
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elritix.data.database.AppDatabase_Impl
import nb.ChapterSubscription as RecordEntity

class ResourceHolder {

    /**
     * Slot contents by constructor: Context, TypedArray and a lazily made TypedValue; a stream
     * rewinder, ArrayPool and parser list; a database, a b_2 and an AppSqlQuery; or whatever the
     * three-value constructor was given.
     */
    val context: Any?
    val attributes: Any?
    var value: Any?

    constructor(context: Any?, attributes: Any?, value: Any?) {
        this.context = context
        this.attributes = attributes
        this.value = value
    }

    /**
     * Only attributes is used afterwards, by insert; value is stored but not read by the shown
     * methods.
     */
    constructor(database: AppDatabase_Impl) {
        this.context = database
        this.attributes = androidx.work.impl.model.b_2(database, 20)
        this.value = AppSqlQuery(database, 17)
    }

    constructor(context: Context?, attributes: TypedArray?) {
        this.context = context
        this.attributes = attributes
        // Starts null; resolveFont fills it with one TypedValue and reuses it on later calls.
        this.value = null
    }

    constructor(
        stream: WrappedInputStream?,
        parsers: ArrayList<*>?,
        arrayPool: ArrayPool?
    ) {
        // Throws on a null pool or parser list before the rewinder is built; the stream itself is
        // not checked here.
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.attributes = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.value = parsers
        this.context = InputStreamRewinder(stream, arrayPool)
    }

    fun getUri(): Uri? {
        // A null slot gives null; any non-Uri slot value throws on the cast.
        return context as Uri?
    }

    fun reset() = Unit

    fun getImageOrientation(): Int {
        // The buffered stream is reset before each probe so that getImageOrientation, decodeBitmap and
        // getImageType each read from the start, whatever an earlier call consumed.
        val stream = (context as InputStreamRewinder).rewindAndGet()
        return ImageHeaderUtils.getOrientation(value as List<ImageHeaderParser>, stream, attributes as ArrayPool)
    }

    fun getFallbackUri(): Uri? {
        return value as Uri?
    }

    /**
     * Bitmap drawables go to the pooled bitmap-to-bytes transcoder, GIFs to the GIF transcoder
     * with the original resource, and any other or null drawable gives null.
     */
    fun transform(resource: Resource<*>, options: LoadOptions): Resource<ByteArray>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            // A BitmapDrawable without a bitmap makes obtain return null, and the !! then throws.
            val bitmapResource = BitmapResource.obtain(
                drawable.bitmap,
                context as BitmapPool
            )!!
            return (attributes as BitmapToBytesTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is GifImageDrawable) {
            return (value as GifBytesTranscoder).transcode(resource as Resource<GifImageDrawable>, options)
        }
        return null
    }

    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val stream = (context as InputStreamRewinder).rewindAndGet()
        // Gives null when the stream cannot be decoded; null options mean default decoding.
        return BitmapFactory.decodeStream(stream, null, options)
    }

    fun getClipDescription(): ClipDescription? {
        return attributes as ClipDescription?
    }

    fun getContentInfo(): Any? {
        return null
    }

    // Stops the read buffer from growing beyond its current size.
    fun stopGrowingBuffers() {
        (context as InputStreamRewinder).fixMarkLimits()
    }

    fun getImageType(): ImageHeaderParser.ImageType? {
        val stream = (context as InputStreamRewinder).rewindAndGet()
        return ImageHeaderUtils.getType(value as List<ImageHeaderParser>, stream, attributes as ArrayPool)
    }

    /**
     * A reference such as a color selector is resolved through ContextCompat; a literal color like
     * #ff0000 has resource id 0, so it falls through to the array's own lookup, as does a null
     * from ContextCompat.
     */
    fun resolveColorStateList(i: Int): ColorStateList? {
        val typedArray = attributes as TypedArray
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

    /**
     * Same order as resolveColorStateList, but AppCompatResources' result is returned even when
     * null, without the array fallback.
     */
    fun resolveDrawable(i: Int): Drawable? {
        val typedArray = attributes as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context as Context, resourceId)
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * No array fallback: a literal or absent value gives null.
     */
    fun resolveCachedDrawable(i: Int): Drawable? {
        val typedArray = attributes as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                return AppCompatDrawableManager.get().getDrawable(context as Context, resourceId)
            }
        }
        return null
    }

    fun resolveFont(i: Int, style: Int, fontCallback: ResourcesCompat.FontCallback?): Typeface? {
        val resourceId = (attributes as TypedArray).getResourceId(i, 0)
        // There is no hasValue check; a missing attribute also yields 0 and so null.
        if (resourceId == 0) {
            return null
        }
        if (value == null) {
            value = TypedValue()
        }
        val typedValue = value as TypedValue
        val appContext = context as Context
        // A restricted context gets null without loading; otherwise ResourcesCompat may answer
        // through fontCallback.
        return if (!appContext.isRestricted) {
            ResourcesCompat.getFont(appContext, resourceId, typedValue, style, fontCallback)
        } else null
    }

    fun insert(record: RecordEntity?) {
        val database = context as AppDatabase_Impl
        // The write is committed only if insert returns normally; endTransaction always runs.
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
            // Passes i as defStyleAttr and 0 as defStyleRes; the caller owns the result and must
            // call recycle.
            return ResourceHolder(
                context,
                context.obtainStyledAttributes(attrs, styleable, i, 0)
            )
        }
    }
}
