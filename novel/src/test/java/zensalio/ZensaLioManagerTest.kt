/*
 * Serves a JSON answer and a one-file zip from a local HTTP server. It checks that
 * ZensaLioManager.refreshOfflinePackages unpacks enabled packages under the cache path and indexes
 * them in OfflineFileCache, and that a refused answer makes it return false. setUp points
 * H5OfflineConfig at the server and at a fresh temporary folder; tearDown stops the server and
 * deletes that folder.
 */
package zensalio

import android.app.Application
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import com.google.android.play.core.assetpacks.u0_2
import com.sun.net.httpserver.HttpServer
import h5.OfflineFileCache
import group.deny.app.util.AppUtils
import h5.H5OfflineConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZensaLioManagerTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address to build
     * baseUrl.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Body of the top_resource answer; each test sets it before refreshing.
     */
    private var answer = ""

    @Before
    fun setUp() {
        u0_2.r = RuntimeEnvironment.getApplication()
        // A zip with one entry, js/app.js, holding x.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("js/app.js")); it.write("x".toByteArray()) }
        }.toByteArray()
        server.createContext("/v1/offline_package.top_resource") { ex ->
            val body = answer.toByteArray()
            // The content length is the exact byte count of the body.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.createContext("/pkg.zip") { ex ->
            ex.sendResponseHeaders(200, zip.size.toLong()); ex.responseBody.use { it.write(zip) }
        }
        server.start()
        H5OfflineConfig.baseUrl = "http://127.0.0.1:${server.address.port}/"
        H5OfflineConfig.cachePath = Files.createTempDirectory("h5_offline").toString()
    }

    @After
    fun tearDown() {
        server.stop(0)
        File(H5OfflineConfig.cachePath).deleteRecursively()
    }

    @Test
    fun enabledPackagesAreUnpackedAndIndexedAndAFailedAnswerIsReportedAndClearsTheIndex() {
        answer = """{"code":200,"desc":"ok","data":{"enable":1,"items":[{"update_time":1,"name":"pkg",
            "url":"${H5OfflineConfig.baseUrl}pkg.zip","size":10}]}}"""
        assertTrue(ZensaLioManager(3).refreshOfflinePackages())
        assertEquals(1, JsonUtils.getPreferences().getInt("package_enable", 0))
        // The entry is unpacked to cachePath/pkg/js/app.js and is found under the md5 of app.js.
        assertEquals(File(H5OfflineConfig.cachePath, "pkg/js/app.js").absolutePath, OfflineFileCache.files[AppUtils.md5("app.js")])

        // A refused answer fails the check; with packages switched off the index stays empty.
        JsonUtils.getPreferences().edit().putInt("package_enable", 0).commit()
        answer = """{"code":500,"desc":"busy"}"""
        assertFalse(ZensaLioManager(3).refreshOfflinePackages())
        assertTrue(OfflineFileCache.files.isEmpty())
    }
}
