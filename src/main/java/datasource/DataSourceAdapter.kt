/*
 * Groups small platform helpers: logging hooks that consult the SDK's logging switches, a
 * main-thread check, access-token registration with the SDK logger, and calls that hand a parcel
 * file descriptor to media readers. The kind field is the only state; the secondary constructor
 * accepts a source and discards it.
 */
package datasource

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.ParcelFileDescriptor

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

import java.io.IOException

open class DataSourceAdapter(@JvmField val kind: Int) {

    constructor(source: Any?, kind: Int) : this(kind)

    companion object {
        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            logString(behavior, tag, string)
        }

        // Only checks whether the behavior is enabled; nothing is written.
        @JvmStatic
        fun logFormat(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        // Only checks whether the behavior is enabled; nothing is written.
        @JvmStatic
        fun logString(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    // Registers the token so that it is masked in log output.
    open fun registerAccessToken(accessToken: String) {
        // Both blocks lock the same instance, and JVM monitors are reentrant, so the inner block
        // cannot deadlock against the outer one.
        synchronized(this) {
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                Logger.registerAccessToken(accessToken)
            }
        }
    }

    @Throws(IOException::class)
    fun e(extractor: MediaExtractor, descriptor: Any) {
        // The descriptor must be a ParcelFileDescriptor, or the cast throws ClassCastException
        // before the extractor is touched; h below has the same requirement.
        extractor.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)
    }

    fun h(retriever: MediaMetadataRetriever, descriptor: Any) {
        retriever.setDataSource((descriptor as ParcelFileDescriptor).fileDescriptor)
    }
}
