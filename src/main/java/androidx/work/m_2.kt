/*
 * A Runnable that performs one of many unrelated actions on the single object it holds, chosen by
 * the integer kind given at construction. Each branch casts the held object to the type that
 * branch expects, so whoever creates it must pair kind and object correctly or run throws. Kinds 0
 * to 28 have their own branches, and any other value falls to the last branch. Kind 22 runs two
 * view animations together, and kind 28 writes a queue to SharedPreferences under a lock.
 */
package androidx.work

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import androidx.core.app.ActivityCompat
import app.binding.HistoryBinding
import app.vellerio.ViewModelLazy
import app.model.CheckInDay
import com.airbnb.epoxy.EpoxyRecyclerView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.facebook.appevents.FlushReason
import com.dorteno.app.ui.history.HistoryFragment
import com.dorteno.app.ui.rewards.epoxy.MissionCheckInItem
import com.dorteno.app.widgets.swipedismiss.SwipeDismissBuilder
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import fensatix.FensaTixHandler
import java.util.ArrayDeque
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.f1_2
import viewutil.ContextUtils

/** Runs one of several posted actions on [b], selected by [a]. */
class m_2(target: Any?, kind: Int) : Runnable {
    /**
     * Chooses the branch in run and never changes after construction.
     */
    @JvmField val a: Int = kind
    /**
     * May be null only for kind 0, whose nullable cast and ?. skip the call; every other branch
     * casts it to a non-null type and throws on null.
     */
    @JvmField val b: Any? = target

    override fun run() {
        when (a) {
            0 -> (b as f1_2?)?.a(null)
            1 -> ActivityCompat.a(b as Activity)
            2 -> (b as CarouselLayoutManager).w0()
            3 -> {
                val view = b as EpoxyRecyclerView
                // Clears f before acting, so a repeated run of this branch does nothing until f is
                // set again.
                if (view.f) {
                    view.f = false
                    val adapter = view.adapter
                    if (adapter != null) {
                        // Passing true recycles the current child views into the pool while the
                        // adapter is detached; the former adapter is kept in c.
                        view.swapAdapter(null, true)
                        view.c = adapter
                    }
                    // The recycled view pool is acted on only when ContextUtils reports the
                    // context destroyed; for a live context it is left as swapAdapter filled it.
                    if (ContextUtils.isDestroyed(view.context)) {
                        view.recycledViewPool.a()
                    }
                }
            }
            4 -> AppLovinFullscreenActivity.a(b as AppLovinFullscreenActivity)
            5 -> MessagingServiceImpl.d(b as CommunicatorMessageImpl)
            6 -> MaxAdViewImpl.i(b as MaxAdViewImpl)
            7 -> MaxFullscreenAdImpl.i(b as MaxFullscreenAdImpl)
            8 -> MaxFullscreenAdImpl.b_2.e(b as MaxFullscreenAdImpl.b_2)
            9 -> com.applovin.impl.sdk.b_2.a(b as com.applovin.impl.sdk.b_2)
            10 -> com.applovin.impl.sdk.f.a(b as com.applovin.impl.sdk.f)
            11 -> com.applovin.impl.sdk.k_2.b(b as com.applovin.impl.sdk.k_2)
            12 -> com.applovin.impl.sdk.network.b_2.d(b as com.applovin.impl.sdk.network.b_2)
            13 -> MaxNativeAdView.c(b as MaxNativeAdView)
            14 -> MaxAdPlacer.c(b as MaxAdPlacer)
            15 -> AFLogger.a(b as Function1<*, *>)
            16 -> (b as com.facebook.f).a()
            17 -> {
                val reason = b as FlushReason
                // Skips the h_2.d call entirely while FensaTixHandler reports h_2 as crashing, and
                // passes any Throwable thrown by the call to FensaTixHandler.handle.
                if (!FensaTixHandler.isCrashing(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (t: Throwable) {
                        FensaTixHandler.handle(com.facebook.appevents.h_2::class.java, t)
                    }
                }
            }
            18 -> com.facebook.internal.t_2.g(b as com.facebook.internal.t_2)
            19 -> {
                val request = b as com.facebook.internal.y_2
                val result = com.facebook.internal.z_2.b(request.b)
                request.a.b(result)
            }
            20 -> (b as MaxRewardedAd).loadAd()
            // binding!! throws NullPointerException if the fragment's binding is null when this
            // runs.
            21 -> ((b as HistoryFragment).binding!! as HistoryBinding).historyList.smoothScrollToPosition(0)
            22 -> {
                val item = b as MissionCheckInItem
                // Only a day whose status differs from "signed" is animated, and nothing happens
                // when signView is null.
                if ((item.sign.days[item.dayIndex] as CheckInDay).status != "signed") {
                    val signView = item.signView
                    if (signView != null) {
                        // Pulse the view, then wobble it around its bottom centre
                        val scale = ObjectAnimator.ofPropertyValuesHolder(
                            signView,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f)
                        )
                        // Scale runs 1.0 to 1.1 and back over 800 ms at a constant rate; the
                        // rotation below also lasts 800 ms and starts right after, so the two run
                        // together.
                        scale.duration = 800L
                        scale.interpolator = LinearInterpolator()
                        scale.start()
                        // Seven keyframes give six segments, about 133 ms each over 800 ms,
                        // swinging 5 degrees each way twice.
                        val rotation = ObjectAnimator.ofFloat(
                            signView, View.ROTATION,
                            0.0f, -5.0f, 0.0f, 5.0f, 0.0f, -5.0f, 0.0f
                        )
                        // Pivot is set before start so the wobble turns about the bottom centre; a
                        // 100 by 60 view pivots at (50, 60).
                        signView.pivotX = signView.width / 2.0f
                        signView.pivotY = signView.height * 1.0f
                        rotation.duration = 800L
                        rotation.interpolator = AccelerateDecelerateInterpolator()
                        rotation.start()
                    }
                }
            }
            23 -> (b as SwipeDismissBuilder).controller().dismiss()
            24 -> (b as EditText).run {
                requestFocus()
                // Focus is requested first, and the follow-up runnable is posted to the same view
                // so it runs on a later pass of its message queue.
                post(com.google.android.material.internal.m_2(0, this))
            }
            25 -> (b as com.google.android.material.textfield.c_2).t(true)
            26 -> (b as com.google.android.material.textfield.i_2).let { delegate ->
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            27 -> (b as TextInputLayout).run { d.requestLayout() }
            28 -> (b as ViewModelLazy).run {
                // Holding the queue's monitor keeps the read consistent only against writers that
                // lock the same object; commit writes synchronously while the lock is still held.
                synchronized(queue as ArrayDeque<*>) {
                    (preferences as SharedPreferences).edit().putString(key as String, buildString {
                        // Every entry is followed by separator, so queue [x, y] with "," stores
                        // "x,y," and an empty queue stores an empty string.
                        for (str in queue as ArrayDeque<*>) {
                            append(str as String).append(separator as String)
                        }
                    }).commit()
                }
            }
            else -> {
                // Any kind outside 0 to 28 lands here, so the cast fails unless the object is a
                // c0_2.
                val task = b as com.google.firebase.messaging.c0_2
                task.a.action
                task.b.trySetResult(null)
            }
        }
    }
}
