package app.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Lays a translucent dark layer over a (blurred) backdrop so the text drawn over it stays readable.
 * [context] is the application context the backdrop is made for.
 */
class DimOverlayTransformation : BitmapTransformation() {
    var context: Context? = null

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        canvas.drawColor(Color.argb(0x33, 0, 0, 0))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.state.d_2.dim".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is DimOverlayTransformation

    override fun hashCode(): Int = "app.state.d_2.dim".hashCode()
}
