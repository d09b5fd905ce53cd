// Left out of the build (listed in build/pending.txt): blocks of the first commit's ZensaLioManager.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when ZensaLioManager was cut to the role the project uses.

// ZensaLioManager.kt, first commit lines 9-27
import com.bumptech.glide.load.engine.a0_2
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.l_2
import com.google.android.material.internal.n_2
import com.google.android.material.internal.o_2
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

// ZensaLioManager.kt, first commit lines 53-57
            3 -> {
                val client = OfflineApiClient()
                target = OfflineApiClient(client)
            }
            else -> target = Handler(Looper.getMainLooper(), MessageCallback(1))

// ZensaLioManager.kt, first commit lines 95-164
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

    override fun b(view: View, insets: b2_2, initialPadding: o_2): b2_2 {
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
            paddingBottom = bottomInset + initialPadding.d
        }
        val left = systemBarInsets.left
        if (behavior.p) {
            // In RTL the two initial horizontal paddings swap sides before the inset is added.
            paddingLeft = (if (isRtl) initialPadding.c else initialPadding.a) + left
        }
        val right = systemBarInsets.right
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.a else initialPadding.c) + right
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

// ZensaLioManager.kt, first commit lines 179-181
        val apiService = target as OfflineApiClient
        val url = "${ApiConfig.BASE_URL}v1/offline_package.top_resource"
        (apiService.delegate as OfflineApiClient).get(url, callback)
