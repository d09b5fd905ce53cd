/*
 * Callable that clears caches, with kind choosing the work. For kind 0 it clears the given File.
 * For any other value it treats target as SettingsFragment, empties Glide's disk cache, the API
 * cache directory and the hai/cache directory, then returns true.
 */
package com.dorteno.app.ui.settings

import cache.clearFile
import com.bumptech.glide.Glide
import config.ApiConfig
import group.deny.app.util.AppUtils
import storage.AppPaths
import java.io.File
import java.util.concurrent.Callable

internal class CacheClearTask(
    private val target: Any,
    private val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                (target as File).clearFile()
            }
            else -> {
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                // Glide only allows clearDiskCache off the main thread, so call() must run on a
                // background thread.
                Glide.get(context).clearDiskCache()
                val apiCache = File(ApiConfig.cachePath())
                if (apiCache.exists()) {
                    apiCache.deleteRecursively()
                }
                val haiCache = File(AppPaths.dataPath, "hai/cache")
                // The directory is created first if missing, so after this branch hai/cache always
                // exists, empty.
                if (!haiCache.exists()) {
                    haiCache.mkdirs()
                }
                AppUtils.cleanDir(haiCache)
                true
            }
        }
    }
}
