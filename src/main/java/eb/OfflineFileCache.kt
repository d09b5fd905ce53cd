package eb

import java.util.concurrent.ConcurrentHashMap

/**
 * Offline H5 files on this device: cache key of a file name to the path of its local copy. While
 * it is empty, web pages load every file from the network.
 */
object OfflineFileCache {
    @JvmField
    val files: MutableMap<String, String> = ConcurrentHashMap()
}
