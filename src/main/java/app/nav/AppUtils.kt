package app.nav

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.s_2
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.q_2
import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.impl.sdk.x_2
import com.bumptech.glide.load.resource.bitmap.p_2
import com.facebook.LoggingBehavior
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.h_2
import com.facebook.appevents.j_2
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.f0_2
import com.facebook.internal.z_2
import com.facebook.FacebookSdk
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.payment.PayActivity
import com.dorteno.app.ui.settings.CommonTwoDialog
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import dmw.comicworld.app.R
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppUtils(@JvmField val mode: Int) : d1.b_2, n.a_2, q_2, c0_2, p_2,
    com.google.android.gms.measurement.internal.f,
    com.google.android.gms.measurement.internal.c0_2 {

    constructor(view: View) : this(1) {
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.d0_2(view, 1)
        } else {
            p7.e_2(view, 1)
        }
    }

    override fun a(s: String?, s1: String?): String? {
        return null
    }

    override fun apply(o: Any?): Any? {
        // A null or empty list yields null. Only the first element is read, and it must be an
        // androidx.work.impl.model.p_2 or the cast throws ClassCastException.
        val list = o as List<*>?
        return if (list != null && list.size > 0) (list[0] as androidx.work.impl.model.p_2).a() else null
    }

    override fun b(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.b_2) {}

    override fun c() {}

    @Synchronized
    fun getErrorClassification(): com.facebook.internal.r_2 {
        // Without settings for the current FacebookSdk.getApplicationId() value, the result from r_2.d.k() is returned.
        val settings = f0_2.b(FacebookSdk.getApplicationId()) ?: return com.facebook.internal.r_2.d.k()
        return settings.f
    }

    override fun i(model: b0_2, holder: g0_2, position: Int) {
        model.onViewDetachedFromWindow(holder.c())
    }

    override fun zza(): Any {
        // Only modes 16 to 28 have their own branch. Any other mode, including the 1 set by the
        // View constructor, takes the else branch.
        return when (mode) {
            16 -> zzpn.zze()
            17 -> zzpn.zzl()
            18 -> zzpt.zzb()
            19 -> zzod.zza()
            20 -> zznr.zzb()
            21 -> zznm.zzb()
            22 -> zzng.zzak().toInt()
            23 -> zzng.zzaq()
            24 -> zzng.zzad()
            25 -> zzng.zzac()
            26 -> zzng.zzao().toInt()
            27 -> zzph.zzf()
            28 -> zznm.zze()
            else -> zzng.zzj().toInt()
        }
    }

    companion object {

        @JvmStatic
        fun logEvent(event: AppEvent, pair: AccessTokenAppIdPair) {
            // Each stage runs only when a4.a_2.b returns false. Any Throwable goes to a4.a_2.a
            // instead of propagating, so a failing stage does not stop the later ones.
            if (!a4.a_2.b(h_2::class.java)) {
                try {
                    h_2.b.execute(s_2(12, pair, event))
                } catch (e: Throwable) {
                    a4.a_2.a(h_2::class.java, e)
                }
            }
            if (z_2.b(Feature.OnDevicePostInstallEventProcessing) && q3.a_2.a()) {
                val applicationId = pair.applicationId
                if (!a4.a_2.b(q3.a_2::class.java)) {
                    try {
                        val manager = q3.a_2.a
                        if (!a4.a_2.b(manager)) {
                            var skip = false
                            try {
                                val allowed = event.isImplicit() && q3.a_2.b.contains(event.name)
                                // implicit events are only forwarded when they are in the allowed set
                                if (event.isImplicit() && !allowed) {
                                    skip = true
                                }
                            } catch (e: Throwable) {
                                a4.a_2.a(manager, e)
                                // If the allow-list check itself throws, the event is not
                                // forwarded.
                                skip = true
                            }
                            if (!skip) {
                                FacebookSdk.getExecutor().execute(j3.d_2(6, applicationId, event))
                            }
                        }
                    } catch (e: Throwable) {
                        a4.a_2.a(q3.a_2::class.java, e)
                    }
                }
            }
            // Only explicit events are checked against activation. The event has already been
            // submitted above, so a missing activation produces only a warning.
            if (!event.getIsImplicit()) {
                var activated = false
                if (!a4.a_2.b(j_2::class.java)) {
                    try {
                        activated = j_2.g
                    } catch (e: Throwable) {
                        a4.a_2.a(j_2::class.java, e)
                    }
                }
                if (!activated) {
                    // The activate event is the one that flips j_2.g. Every other explicit event
                    // logged before it triggers the warning.
                    if (event.name == "fb_mobile_activate_app") {
                        if (!a4.a_2.b(j_2::class.java)) {
                            try {
                                j_2.g = true
                            } catch (e: Throwable) {
                                a4.a_2.a(j_2::class.java, e)
                            }
                        }
                    } else {
                        p7.e_2.a(
                            LoggingBehavior.APP_EVENTS, "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        // bit 1 of mask defaults the title, bit 4 the left button text
        @JvmStatic
        fun newCommonTwoDialog(
            mask: Int,
            title: String?,
            content: String?,
            leftText: String?,
            rightText: String?
        ): CommonTwoDialog {
            // Bit 1 yields an empty title, which the blank check below drops from the bundle, so
            // the dialog falls back to its own default. For example, mask 5 omits both title and
            // left text.
            val dialogTitle = if ((mask and 1) != 0) "" else title
            val dialogLeftText = if ((mask and 4) != 0) "" else leftText
            val dialog = CommonTwoDialog()
            val bundle = Bundle()
            // Null or blank strings are never put in the bundle, so the dialog receives only the
            // keys that carry text.
            if (dialogTitle != null && !dialogTitle.isBlank()) {
                bundle.putString("dialog_title", dialogTitle)
            }
            if (content != null && !content.isBlank()) {
                bundle.putString("dialog_content", content)
            }
            if (dialogLeftText != null && !dialogLeftText.isBlank()) {
                bundle.putString("left_content", dialogLeftText)
            }
            if (rightText != null && !rightText.isBlank()) {
                bundle.putString("right_content", rightText)
            }
            // The left button style is always set, whatever the mask.
            bundle.putInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun getFlushBehavior(): AppEventsLogger.FlushBehavior? {
            var behavior: AppEventsLogger.FlushBehavior? = null
            synchronized(j_2.c()) {
                if (!a4.a_2.b(j_2::class.java)) {
                    try {
                        behavior = j_2.d
                    } catch (e: Throwable) {
                        a4.a_2.a(j_2::class.java, e)
                    }
                }
            }
            return behavior
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val callback = p7.e_2(11)
            // A new referrer connection is attempted only while "is_referrer_updated" is false.
            // The result arrives through the listener, so this call returns what was stored
            // beforehand, which is null before any referrer has been saved.
            if (!FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                val client = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()
                val listener = mb.l_2(client, callback)
                try {
                    client.startConnection(listener)
                } catch (e: Exception) {
                    // referrer service unavailable; the stored value is returned below
                }
            }
            return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        @JvmStatic
        fun scheduleDailyTask() {
            synchronized(j_2.c()) {
                // Only one executor is ever created. Later calls return here without scheduling
                // the task again.
                if (j_2.b() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!a4.a_2.b(j_2::class.java)) {
                    try {
                        j_2.c = executor
                    } catch (e: Throwable) {
                        a4.a_2.a(j_2::class.java, e)
                    }
                }
            }
            val task = x_2(5)
            // Scheduling runs outside the lock. If the guard skipped the assignment above,
            // checkNotNull throws IllegalStateException.
            val executor = checkNotNull(j_2.b())
            // The task runs immediately, then every 86400 seconds (24 hours).
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun createPayIntent(context: Context, autoBack: Boolean, source: String?, sourcePage: String): Intent {
            val intent = Intent(context, PayActivity::class.java)
            // Source is added only when non-null, so the receiver sees no "source" extra at all
            // rather than a null one.
            intent.putExtra("auto_back", autoBack)
            if (source != null) {
                intent.putExtra("source", source)
            }
            intent.putExtra("source_page", sourcePage)
            return intent
        }

        // mask bits 2, 4 and 8 select the default for autoBack, source and sourcePage
        @JvmStatic
        fun createPayIntentWithDefaults(
            context: Context,
            autoBack: Boolean,
            source: String?,
            sourcePage: String?,
            mask: Int
        ): Intent {
            return createPayIntent(
                context,
                if ((mask and 2) != 0) false else autoBack,
                if ((mask and 4) != 0) null else source,
                if ((mask and 8) != 0) "other" else sourcePage!!
            )
        }

        // mask bit 4 defaults the source, bit 8 the recommend id
        @JvmStatic
        fun openBookDetail(recommendId: Int, mask: Int, context: Context, bookId: String, source: String?) {
            // When bit 4 is clear, a null source throws NullPointerException. An unset recommend
            // id becomes 0, and rank_type is always empty.
            val sourcePage = if ((mask and 4) != 0) "other" else source!!
            val recommend = if ((mask and 8) != 0) 0 else recommendId
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("source_page", sourcePage)
            intent.putExtra("recommend_id", recommend)
            intent.putExtra("rank_type", "")
            context.startActivity(intent)
        }
    }
}
