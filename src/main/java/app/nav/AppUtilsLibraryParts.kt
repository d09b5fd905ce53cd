// Left out of the build (listed in build/pending.txt): blocks of the first commit's AppUtils.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when AppUtils was cut to the role the project uses.

// AppUtils.kt, first commit lines 41-98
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
        // Without settings for the current r_2.b() value, the result from r_2.d.k() is returned.
        val settings = f0_2.b(r_2.b()) ?: return com.facebook.internal.r_2.d.k()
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

// AppUtils.kt, first commit lines 210-271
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
            if (!r_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                val client = InstallReferrerClient.newBuilder(r_2.a()).build()
                val listener = mb.l_2(client, callback)
                try {
                    client.startConnection(listener)
                } catch (e: Exception) {
                    // referrer service unavailable; the stored value is returned below
                }
            }
            return r_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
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
