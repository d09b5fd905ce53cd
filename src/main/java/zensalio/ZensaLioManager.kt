package zensalio

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.work.impl.model.y_2
import com.bumptech.glide.load.engine.a0_2
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.l_2
import com.google.android.material.internal.n_2
import com.google.android.material.internal.ViewUtils
import visitor.IntSource
import visitor.IntVisitor
import v4.BillingLogRequest
import com.elritix.compontent.jsbridge.offline.net.OfflineApiClient
import com.elritix.compontent.jsbridge.offline.util.OfflineUtils
import offline.ApiConfig
import offline.OfflineFileCache
import messaging.MessageCallback
import tasks.TaskCallback
import transport.LogTransport
import textdirection.DirectionAlgorithm
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor gives target a different type and each method casts it to the one it needs, so
 * a method called on the wrong instance throws ClassCastException. inProgress also changes meaning
 * per method.
 */
class ZensaLioManager : n_2, IntVisitor {

    @JvmField
    var target: Any? = null

    @JvmField
    var inProgress = false

    /**
     * Type 3 wraps one client in another because refreshOfflinePackages calls through delegate.
     * Other types get a main-looper Handler for recycle.
     */
    constructor(type: Int) {
        when (type) {
            3 -> {
                val client = OfflineApiClient()
                target = OfflineApiClient(client)
            }
            else -> target = Handler(Looper.getMainLooper(), MessageCallback(1))
        }
    }

    /**
     * inProgress holds the default returned by isRtl when the text has no strong direction.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
        target = algorithm
        inProgress = defaultIsRtl
    }

    constructor()

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseResponse(zensaLioManager: ZensaLioManager, response: String): ArrayList<*>? {
            var packages: ArrayList<*>? = null
            val json = JSONObject(response)
            val code = json.getInt("code")
            json.getString("desc")
            // Only code 200 stores the enable flag and returns items; any other code returns null.
            // Missing keys throw JSONException.
            if (code == 200) {
                val data = json.getJSONObject("data")
                val enable = data.getInt("enable")

                val resources = data.getJSONArray("items")
                val editor = OfflineUtils.getPreferences().edit()
                editor.putInt("package_enable", enable)
                // commit writes synchronously, so a later read of package_enable sees the new
                // value.
                editor.commit()
                packages = OfflineUtils.parseItems(resources, false)
            }
            return packages
        }
    }

    /**
     * inProgress marks the first value, so no separator is written before it: 1, 2, 3 gives "1, 2,
     * 3".
     */
    override fun accept(source: IntSource?, value: Int) {
        val first = inProgress
        val builder = target as StringBuilder
        if (first) {
            inProgress = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun b(view: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val impl = insets.a
        val systemBarInsets = impl.f(7)
        val gestureInsets = impl.f(32)
        val top = systemBarInsets.top
        val behavior = target as BottomSheetBehavior<*>
        behavior.w = top
        val isRtl = l_2.d(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.o) {
            val bottomInset = insets.a()
            behavior.v = bottomInset
            paddingBottom = bottomInset + initialPadding.bottom
        }
        val left = systemBarInsets.left
        if (behavior.p) {
            // In RTL the two initial horizontal paddings swap sides before the inset is added.
            paddingLeft = (if (isRtl) initialPadding.end else initialPadding.start) + left
        }
        val right = systemBarInsets.right
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.start else initialPadding.end) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.u && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            marginsChanged = true
        }
        // Layout params are reassigned only when a margin changed, which avoids an extra layout
        // pass.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val applyGestureInsets = inProgress
        if (applyGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        if (behavior.o || applyGestureInsets) {
            behavior.N()
        }
        return insets
    }

    /**
     * Blocks until the callback releases the latch. A call made while one is running returns false
     * at once.
     */
    fun refreshOfflinePackages(): Boolean {
        if (inProgress) {
            return false
        }
        inProgress = true
        val successful = Ref.BooleanRef()
        val b = CountDownLatch(1)
        val callback = y_2(this, b, successful)
        val apiService = target as OfflineApiClient
        val url = "${ApiConfig.BASE_URL}v1/offline_package.top_resource"
        (apiService.delegate as OfflineApiClient).get(url, callback)
        try {
            b.await()
        } catch (e: InterruptedException) {
            // An interrupt is only printed. The cache is still rebuilt, and the result stays false
            // unless the callback set it.
            e.printStackTrace()
        }
        // The cache is cleared even after a failed request. It is refilled only when the stored
        // flag is 1.
        OfflineFileCache.files.clear()
        val localEnable = OfflineUtils.getPreferences().getInt("package_enable", 0)
        if (localEnable == 1) {
            System.currentTimeMillis()
            OfflineFileCache.scanFiles(File(ApiConfig.offlinePath()))
            System.currentTimeMillis()
        }

        inProgress = false

        return successful.element
    }

    fun isRefreshing(): Boolean {
        return inProgress
    }

    fun isRtl(text: CharSequence?, length: Int): Boolean {
        if (text == null || length < 0 || text.length - length < 0) {
            throw IllegalArgumentException()
        }
        if (target == null) {
            return isRefreshing()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
        var state = 2
        var i = 0
        // Stops at the first strong character. Digits leave the state unknown, so "12abc" gives
        // false when it reaches 'a'.
        while (i < length && state == 2) {
            val directionality = Character.getDirectionality(text[i]).toInt()
            state = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isRefreshing()
        }
    }

    @Synchronized
    fun recycle(resource: a0_2, forceNextFrame: Boolean) {
        // A recycle already running, or forceNextFrame, sends the resource through the Handler
        // instead of recycling it re-entrantly.
        if (!inProgress && !forceNextFrame) {
            inProgress = true
            resource.a()
            inProgress = false
        } else {
            // recycle on a later frame to avoid re-entrant recycling
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun log(event: zzhl) {
        if (inProgress) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (target as LogTransport).schedule(BillingLogRequest(event, Priority.DEFAULT, null), TaskCallback(27))
        } catch (e: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }
}
