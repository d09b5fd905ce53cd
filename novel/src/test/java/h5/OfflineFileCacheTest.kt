/*
 * Scans a temporary folder holding one script and one empty folder, and checks that
 * OfflineFileCache.files maps the md5 of the file's bare name to its absolute path.
 */
package h5

import group.deny.app.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File
import java.nio.file.Files

class OfflineFileCacheTest {

    @Test
    fun unpackedFilesAreFoundByTheMd5OfTheirNameWebPagesLookUp() {
        val dir = Files.createTempDirectory("h5_offline").toFile()
        val script = File(dir, "pkg/js/app.min.js").apply { parentFile!!.mkdirs(); writeText("x") }
        File(dir, "pkg/css").mkdirs()
        // files is shared object state, so it is cleared first to keep entries from other tests
        // out of the count.
        OfflineFileCache.files.clear()

        OfflineFileCache.scanFiles(dir)

        assertEquals(script.absolutePath, OfflineFileCache.files[AppUtils.md5("app.min.js")])
        // Folders are not entries, and the raw name is no key.
        assertEquals(1, OfflineFileCache.files.size)
        assertNull(OfflineFileCache.files["app.min.js"])
        dir.deleteRecursively()
    }
}
