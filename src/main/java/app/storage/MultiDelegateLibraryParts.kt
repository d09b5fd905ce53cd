// Parts of app.storage.MultiDelegate as the first commit has them, moved here verbatim: the merged
// library internals (Crashlytics settings continuation, Glide image-header reader and options map,
// Play Billing proxy result, Play Core app update, ViewPager2 accessibility, ZXing UPC-A writer,
// Material font callback) that nothing in the project calls, and the lines mended in the class.
// Not compiled (build/pending.txt); the class keeps the roles the project uses.
package app.storage

/*

import android.graphics.Typeface
    // ...
import android.view.View

import androidx.activity.result.ActivityResult
    // ...
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.i_2

import com.android.billingclient.api.ProxyBillingActivityV2
    // ...
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.m_2
    // ...
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.l_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.d_2
import com.google.zxing.oned.g
    // ...
import java.io.IOException
import java.io.InputStream
    // ...
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
    // ...
import app.util.codec.h_2
    // ...
class MultiDelegate : a5.b_2,
    k0.q_2,
    androidx.activity.result.a_2, m_2, AppsFlyerConversionListener, StringCallback,
    com.google.android.gms.common.internal.e_2, m7.a_2, v7.c_2,
    SuccessContinuation<com.google.firebase.crashlytics.internal.settings.b_2?, Void?>,
    d_2, d3.d_2, gh.f {
    // ...
    constructor(config: com.bumptech.glide.f) {
        kind = 8
        // The map is copied before wrapping, so later changes to config.a do not show through it.
        target = Collections.unmodifiableMap(HashMap(config.a))
    // ...
                    handler = androidx.core.os.f.a(mainLooper)
    // ...
            13 -> target = FunctionInvoker.create("create(...)")
            22 -> target = g(0)
    // ...
    constructor(context: Context?) {
    // ...
    override fun then(settings: com.google.firebase.crashlytics.internal.settings.b_2?): Task<Void?> {
        val task: Task<Void?>
        // A null settings object resolves at once without touching the controller.
        if (settings == null) {
            task = Tasks.forResult(null)
    // ...
            val holder = target as h_2
            l_2.a(holder.c as l_2)
            val controller = holder.c as l_2
            controller.m.x(null, controller.e.a)
            controller.q.trySetResult(null)
            task = Tasks.forResult(null)
    // ...
        return task
    // ...
    override fun d(
    // ...
    ): d3.c_2 {
        return if (dataSource === DataSource.MEMORY_CACHE) d3.b_2.a
    // ...
                d3.a_2()
            target as d3.a_2
    // ...
    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // The value is big-endian, so the first byte read is the high one: 0x12 then 0x34 gives
        // 0x1234 (4660). Kotlin evaluates the left call first, so this order holds.
        return ((getUInt8().toInt() shl 8) or getUInt8().toInt())
    // ...
    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // End of stream throws instead of returning -1, so callers never see a negative byte.
        val res = (target as InputStream).read()
        if (res == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
    // ...
        return res.toShort()
    // ...
    override fun zza(): Any {
        val context = ((target as CacheWrapper).delegate as com.google.android.play.core.appupdate.f).a
        return com.google.android.play.core.appupdate.m_2(context)
    // ...
    override fun b(result: Any?) = (target as ProxyBillingActivityV2).apply {
        val resultCode = (result as ActivityResult).resultCode
        val data = result.data
        val responseCode = zzb.zze(data, TAG)
        c?.send(responseCode.a, data?.extras)
        // -1 is Activity.RESULT_OK. The response is sent before this check, and the activity
        // finishes in every case.
        if (resultCode != -1 || responseCode.a != 0) {
            zzb.zzk(
                TAG,
                "Alternative billing only dialog finished with resultCode " + resultCode + " " +
                        "and billing's responseCode: " + responseCode.a
    // ...
    }.finish()

    @Throws(IOException::class)
    override fun skip(readBytes: Long): Long {
        if (readBytes < 0) {
            return 0
    // ...
        var toSkip = readBytes
        // When skip() moves nothing, one byte is read to tell a stalled stream from its end. The
        // result falls short of readBytes only at end of stream; for example, asking for 10 with 4
        // left returns 4.
        while (toSkip > 0) {
            val stream = target as InputStream
            val skipped = stream.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
    // ...
                if (stream.read() == -1) {
                    break
    // ...
                toSkip--
    // ...
        return readBytes - toSkip
    // ...
    override fun a(
        upper: View
    ): Boolean {
        // Moves lower to the page after upper's current one, but only when lower.r is set. The
        // method always returns true.
        val index: Int = (upper as ViewPager2).currentItem + 1
        val lower = (target as i_2).d as ViewPager2
        if (lower.r) {
            lower.c(index, true /* animate */)
    // ...
        return true
    // ...
    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var lastRead = 0
        // Reading continues until byteCount bytes arrive or the stream ends. A short read returns
        // its count, and only reaching the end with nothing read throws. A byteCount of 0 returns
        // 0 without reading.
        while (total < byteCount) {
            lastRead = (target as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
    // ...
            total += lastRead
    // ...
        if (total == 0 && lastRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
    // ...
        return total
    // ...
        (target as Highlight).highlightView.enableHighlight = false
    // ...
        val en: String = com.facebook.appevents.cloudbridge.c_2.o(
            (target as CacheClient).getSerializer(),
            String::class.java,
            words
    // ...
                com.facebook.appevents.cloudbridge.c_2.n(
                    (target as CacheClient).getSerializer(),
                    String::class.java,
                    result
                ) ?: emptyList()
    // ...
    fun getSectionPref(): Int {
    // ...
    override fun h(
        contents: String?,
        format: BarcodeFormat?,
        hints: EnumMap<*, *>?
    ): o9.b_2 {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
    // ...
        // UPC-A is EAN-13 with a leading zero, so "012345678905" is encoded as "0012345678905".
        return (target as g).h("0$contents", BarcodeFormat.EAN_13, hints)
    // ...
    override fun e(
        tf: Typeface?
    // ...
        val collapsingTextHelper = (target as com.google.android.material.internal.b_2)
        if (collapsingTextHelper.o(tf)) {
            collapsingTextHelper.i(false)
    // ...
            }
    // ...
                com.google.android.play.core.appupdate.c_2.S(context, WebUrls.PRIVACY_POLICY)
            }
        }

    }
    // ...
        var INSTANCE: MultiDelegate? = null

        private const val TAG = "ProxyBillingActivityV2"
    }
    // ...
                }
            }
    // ...
            } else {
    // ...
            }
    // ...
            ) {
    // ...
                } else {
    // ...
                }
            }
    // ...
                )
    // ...
                )
    // ...
                    DortenoApplication.trackOneLinkParams(uri, media)
                }
            }
        }
    }
    // ...
            }
        }
    }
    // ...
        val highlight = target as Highlight
        // Once the highlight is released, the block is never invoked.
        if (!highlight.released) {
            highlight.parameters.add(listOf(block.invoke()))
        }
    }
    // ...
        (this.target as Highlight).highlightView.interceptBackPressed = true
    }
    // ...
        // a4.a_2.a instead of propagating.
        if (a4.a_2.b(appEventsLogger)) {
    // ...
        }
    // ...
            a4.a_2.a(appEventsLogger, e)
        }
    }

}
*/
