package androidx.work.impl.model

import entity.ModelInfo
import h5.H5OfflineConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import zensalio.ZensaLioManager

/**
 * The answer to the offline package check of [manager]: a good answer stores the enable flag and
 * unpacks each listed package into the offline folder, then marks the check [successful]. The
 * [latch] is released in every case.
 */
class OfflinePackageCallback(
    private val manager: ZensaLioManager,
    private val latch: CountDownLatch,
    private val successful: Ref.BooleanRef
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val packages = ZensaLioManager.parseResponse(manager, response.body!!.string())
            if (packages != null) {
                packages.forEach { unpack(it as ModelInfo) }
                successful.element = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            latch.countDown()
        }
    }

    /** Downloads the package zip and unpacks it into a folder named after the package. */
    private fun unpack(model: ModelInfo) {
        val dir = File(H5OfflineConfig.cachePath, model.name)
        if (!dir.canonicalPath.startsWith(File(H5OfflineConfig.cachePath, "").canonicalPath + File.separator)) return
        val body = OkHttpClient().newCall(Request.Builder().url(model.url).build()).execute().body ?: return
        ZipInputStream(body.byteStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val file = File(dir, entry.name)
                if (file.canonicalPath.startsWith(dir.canonicalPath + File.separator) && !entry.isDirectory) {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
