/*
 * Builds the ads configuration from JSON cached under "config.ads". It falls back to an empty
 * AdsConfigModel when nothing is cached or the adapter returns null. If the cached time stamp is
 * more than 30 minutes old, or the model's own updateTime is zero, a background request fetches
 * fresh data, stores it with a new time stamp and invalidates the RxStore entry named by key. The
 * current call still returns the cached values, mapped into AdConfigItem entries.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import model.AdConfigItem
import app.model.AdsConfig

internal class AdsConfigLoader(private val repository: SystemDataRepository, private val key: String) :
    () -> AdsConfig {
    override fun invoke(): AdsConfig {
        var (updateTime, config) = with(repository.coreStore.cacheStore) {
            val json = getString("config.ads", "")
            if (json.isBlank()) {
                // A zero time makes the refresh check below pass, e.g. 0 + 1800000 is far below
                // the current time.
                0L to AdsConfigModel()
            } else {
                val updateTime = getLong("config.ads:time")
                val adapter = AdsConfigModelJsonAdapter((delegate as CacheClient).serializer)
                val config = adapter.fromJson(json) ?: AdsConfigModel()
                updateTime to config
            }
        }
        // Refresh in the background after 30 minutes or when nothing was cached yet
        if (updateTime + 1800000 < System.currentTimeMillis() || config.updateTime == 0L) {
            repository.coreStore.networkStore.api
                .adsConfig()
                .doOnSuccess {
                    with(repository.coreStore.cacheStore) {
                        val adapter = AdsConfigModelJsonAdapter((delegate as CacheClient).serializer)
                        putString("config.ads", adapter.toJson(it))
                        setTime(System.currentTimeMillis(), "config.ads:time")
                    }
                    // This runs only after the cache writes, so the next load reads the new JSON.
                    RxStore.invalidate(key)
                }
                .subscribe()
        }

        return AdsConfig(
            updateTime = config.updateTime,
            ads = config.ads.map {
                AdConfigItem(
                    adId = it.adId,
                    expireTime = it.expireTime,
                    position = it.position,
                    title = it.title.trim(),
                    enabled = it.enabled == 1
                )
            }
        )
    }
}
