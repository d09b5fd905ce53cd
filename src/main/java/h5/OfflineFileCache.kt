package h5

import group.deny.app.util.AppUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Offline H5 files on this device: cache key of a file name to the path of its local copy. While
 * it is empty, web pages load every file from the network.
 */
object OfflineFileCache {
    @JvmField
    val files: MutableMap<String, String> = ConcurrentHashMap()

    /** Adds every file below [dir], keyed by the md5 of its name as web pages look it up. */
    @JvmStatic
    fun scanFiles(dir: File) {
        dir.walkTopDown().filter { it.isFile }.forEach { file ->
            AppUtils.md5(file.name)?.let { files[it] = file.absolutePath }
        }
    }
}
