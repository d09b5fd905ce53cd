/*
 * Glide hands transform a decoded bitmap. Its pixels are copied into one array, blurred in place
 * by alternating horizontal and vertical boxBlur passes, and written to a pooled ARGB_8888 bitmap
 * of the source size. The cache key, equals and hashCode all include radius, so each radius is
 * cached apart.
 */
package app.storage

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a picture with a box blur of [radius] pixels (three passes, close to a Gaussian blur); the
 * genre tiles' blurred backdrop.
 */
class BoxBlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius is clamped to between 1 and half the shorter side: 50 on a 40x30 image
        // becomes 15, and a 1x1 image still gets 1.
        val r = radius.coerceIn(1, maxOf(1, minOf(width, height) / 2))
        repeat(3) {
            boxBlur(pixels, width, height, r, horizontal = true)
            boxBlur(pixels, width, height, r, horizontal = false)
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // Each row or column is copied out first, so the running sums read unblurred values while
        // the averages overwrite pixels.
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            var a = 0; var red = 0; var green = 0; var blue = 0
            // Sum of the window around index 0, edges repeated.
            for (k in -r..r) {
                val c = line[k.coerceIn(0, length - 1)]
                // ushr keeps alpha non-negative, and the masks give each color channel 0 to 255.
                a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            val size = 2 * r + 1
            for (i in 0 until length) {
                // Each pixel gets the truncated average of its 2r+1 window, which is 5 values when
                // r is 2. The window then slides, dropping index i-r and adding index i+r+1, both
                // clamped to the line.
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / size) shl 24) or ((red / size) shl 16) or ((green / size) shl 8) or (blue / size)
                val out = line[(i - r).coerceIn(0, length - 1)]
                val into = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (into ushr 24) - (out ushr 24)
                red += ((into shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((into shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (into and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.storage.c_2.blur$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BoxBlurTransformation && other.radius == radius

    override fun hashCode(): Int = "app.storage.c_2.blur".hashCode() * 31 + radius
}
