package datasource

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.ParcelFileDescriptor

import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.x0_2
import com.bumptech.glide.load.resource.bitmap.g0_2
import com.facebook.LoggingBehavior
import com.facebook.internal.i0_2
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn

import common.Marker

import java.io.IOException

open class DataSourceAdapter(@JvmField val kind: Int) : Marker, x0_2, c0_2, g0_2,
    com.google.android.gms.measurement.internal.c0_2 {

    /**
     * source is ignored and only kind is kept.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    companion object {
        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            // Goes through logString, so it also writes nothing.
            logString(behavior, tag, string)
        }

        // Only checks whether the behavior is enabled; nothing is written.
        @JvmStatic
        fun logFormat(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            com.facebook.r_2.h(behavior)
        }

        // Only checks whether the behavior is enabled; nothing is written.
        @JvmStatic
        fun logString(behavior: LoggingBehavior, tag: String, string: String) {
            com.facebook.r_2.h(behavior)
        }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    // Registers the token so that it is masked in log output.
    open fun registerAccessToken(accessToken: String) {
        // Both locks are on this same object. JVM monitors are reentrant, so the inner lock never
        // blocks.
        synchronized(this) {
            com.facebook.r_2.h(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                i0_2.e.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    @Throws(IOException::class)
    override fun e(extractor: MediaExtractor, descriptor: Any) {
        // A descriptor that is not a ParcelFileDescriptor throws ClassCastException before
        // setDataSource runs.
        extractor.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)
    }

    override fun h(retriever: MediaMetadataRetriever, descriptor: Any) {
        // Same cast as e(): any other descriptor type throws ClassCastException.
        retriever.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(model: b0_2<*>, holder: com.airbnb.epoxy.g0_2, position: Int) {
        (model as b0_2<Any?>).onViewAttachedToWindow(holder.c())
    }

    // Supplies the measurement flag value selected by kind.
    override fun zza(): Any? {
        // Any kind outside 16..28 falls through to zzph.zza().
        return when (kind) {
            16 -> zzpn.zzk()
            17 -> zzpn.zzh()
            18 -> zznx.zzb()
            19 -> zzov.zzb()
            20 -> zznr.zzc()
            21 -> zzna.zza()
            // toInt() makes kinds 22 and 27 return an Int.
            22 -> zzng.zzag().toInt()
            23 -> zzng.zzbb()
            24 -> zzng.zzu()
            25 -> zzng.zzr()
            26 -> zzng.zzt()
            27 -> zzng.zzh().toInt()
            28 -> zzph.zzb()
            else -> zzph.zza()
        }
    }
}
