package app.bridge

import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle

import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.n0_2
import com.bumptech.glide.load.engine.z_2
import com.bumptech.glide.load.resource.bitmap.f0_2
import com.bumptech.glide.load.resource.bitmap.g0_2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.e_2
import com.facebook.i_2
import com.facebook.internal.h_2
import com.facebook.internal.q0_2
import com.dorteno.app.ui.dialog.AppUpdateDialog
import com.dorteno.app.ui.reader.ReaderActivity
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzop
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn

import callback.CallbackTarget
import factory.InstanceFactory
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory

import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Collections

import org.json.JSONObject

/**
 * One class backs many interfaces. variant only selects what zza() returns.
 */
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

    companion object {
        @JvmField
        var instance: AppBridge? = null

        @JvmStatic
        fun createUpdateDialog(title: String, desc: String, negative: String?, positive: String?): AppUpdateDialog {
            return AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                    // The dismiss flag is always true, whatever arguments are passed.
                    putBoolean("dia_dismiss", true)
                }
            }
        }

        @JvmStatic
        fun createReaderIntent(
            bookId: Int,
            chapterId: Int,
            context: Context,
            sourcePage: String,
            sourcePosition: String?,
        ) = Intent(context, ReaderActivity::class.java).apply {
            // Both IDs travel as strings, so book 42 arrives as "42" and must be read with
            // getStringExtra.
            putExtra("book_id", bookId.toString())
            putExtra("chapter_id", chapterId.toString())
            putExtra("source_page", sourcePage)
            putExtra("source_position", sourcePosition)
        }

        @JvmStatic
        fun openReader(
            context: Context,
            bookId: Int,
            chapterId: Int = 0,
            sourcePage: String = "other",
            sourcePosition: String? = null,
        ) {
            context.startActivity(
                createReaderIntent(
                    bookId, chapterId, context, sourcePage, sourcePosition,
                )
            )
        }
    }
}
