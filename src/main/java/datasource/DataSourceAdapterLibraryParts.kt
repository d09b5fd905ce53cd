// Left out of the build (listed in build/pending.txt): blocks of the first commit's DataSourceAdapter.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when DataSourceAdapter was cut to the role the project uses.

// DataSourceAdapter.kt, first commit lines 80-106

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
