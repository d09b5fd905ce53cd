// Left out of the build (listed in build/pending.txt): blocks of the first commit's AppBridge.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when AppBridge was cut to the role the project uses.

// AppBridge.kt, first commit lines 49-129
class AppBridge(@JvmField val variant: Int) : InstanceFactory, androidx.profileinstaller.c_2, OpenHelperFactory, c0_2,
    com.airbnb.epoxy.preload.b_2, CallbackTarget, g0_2, e_2, q0_2, v_2,
    com.google.android.gms.measurement.internal.c0_2 {

    override fun a(json: JSONObject?) {
        json?.let {
            val id = it.optString("id") ?: return
            val profile = Profile(
                id, it.optString("first_name"), it.optString("middle_name"), it.optString("last_name"), it.optString("name"),
                it.optString("link")?.run { Uri.parse(this) },
                it.optString("profile_picture", null)?.run { Uri.parse(this) },
            )
            i_2.f.m().a(profile, true)
        }
    }

    override fun b(code: Int, serializable: Serializable?) {}

    override fun c(e: FacebookException) {
        "Got unexpected exception: $e"
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return androidx.sqlite.db.framework.g(
            configuration.context, configuration.name, configuration.callback,
            configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery,
        )
    }

    @Throws(IOException::class)
    override fun e(extractor: MediaExtractor, o: Any?) {
        // o must be a ByteBuffer, otherwise the cast throws ClassCastException.
        extractor.setDataSource(f0_2(o as ByteBuffer))
    }

    override fun f(): String {
        return "fb_extend_sso_token"
    }

    override fun g(): String? {
        return "oauth/access_token"
    }

    override fun h(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource(f0_2(o as ByteBuffer))
    }

    override fun i(model: b0_2, modelBuilder: com.airbnb.epoxy.g0_2, position: Int) {
        n0_2.c(modelBuilder, model)
        modelBuilder.b(model, null, Collections.emptyList<Any>(), position)
    }

    @Synchronized
    fun registerCallback(requestCode: Int, callback: h_2) {
        val callbacks = com.facebook.internal.i_2.c
        if (callbacks.containsKey(requestCode)) return
        callbacks[requestCode] = callback
    }

    override fun create() = z_2()

    /**
     * Variants 16 to 28 each pick one value. Any other variant falls to zzph.zzc(), and several
     * results are narrowed with toInt().
     */
    override fun zza(): Any = when(this.variant) {
        16 -> zzpn.zzi()
        17 -> zzpn.zzj()
        18 -> zznr.zzd()
        19 -> zznx.zza()
        20 -> zzng.zzaj().toInt()
        21 -> zzop.zza()
        22 -> zzng.zzah().toInt()
        23 -> zzng.zzam().toInt()
        24 -> zzng.zzb()
        25 -> zzng.zze()
        26 -> zznm.zzd()
        27 -> zzng.zzal()
        28 -> zzph.zzd()
        else -> zzph.zzc().toInt()
    }
