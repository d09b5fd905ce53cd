package app.vellerio

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import util.Dimens

/**
 * Sizes turned between dp, sp and pixels with the density of the device's display, and two small
 * helpers the screens share: the index of the first matching list item, and a read-only mapping
 * of a file named by a content uri.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float = Dimens.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Float = Dimens.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = Dimens.dp(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun spToPx(sp: Float): Float = sp * Resources.getSystem().displayMetrics.scaledDensity

    @JvmStatic
    fun sp(sp: Float): Float = spToPx(sp)

    @JvmStatic
    fun pxToSp(px: Int): Float = px / Resources.getSystem().displayMetrics.scaledDensity

    /** The index of the first item that [predicate] accepts, or -1 when none does. */
    @JvmStatic
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /** The whole file behind [uri] mapped read-only, or null when it can't be opened. */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? {
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { stream ->
                    val channel = stream.channel
                    channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                }
            }
        } catch (e: java.io.IOException) {
            null
        }
    }
}

/** dp in pixels. */
val Float.dp: Float get() = DensityUtils.dpToPx(this)

/** dp in pixels. */
val Int.dp: Float get() = DensityUtils.dpToPx(this)

/** sp in pixels. */
val Float.sp: Float get() = DensityUtils.spToPx(this)

/** dp in pixels. */
fun Float.toDp(): Float = DensityUtils.dpToPx(this)
