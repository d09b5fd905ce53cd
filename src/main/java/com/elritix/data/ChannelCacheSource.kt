/*
 * Feeds a Flowable from a cache-first source chosen by kind. Kind 0 reads the discover channel
 * list for the stored channel id and language. Any other kind reads the user center motion menu
 * list, keyed by balance and language. Each branch parses the cached JSON string and its save
 * time, may emit the cached value, and completes at once while that value is still fresh.
 * Otherwise it asks the network: the result is saved and emitted, and it ends the stream. A
 * failure reaches onError only when nothing was cached or a refresh was forced.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.MotionMenuModel
import com.squareup.moshi.Types
import util.isValid

class ChannelCacheSource(
  private val kind: Int,
  private val owner: Any,
  private val refresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<Any?> {
  override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
    val refreshNow = refresh
    when (kind) {
      0 -> {
        // owner must be a StoreDataRepository for kind 0, or the cast throws ClassCastException.
        val repo = owner as StoreDataRepository
        val channelId = repo.coreStore.cacheStore.getChannelId()
        val core = repo.coreStore
        val language = core.cacheStore.getLanguage()
        val cache = core.cacheStore
        val raw = cache.getString("discover_channel_list_${channelId}_$language", "")
        val (cacheTime, cached) = when {
          // A blank stored string means no cache: age 0 and no value, so the network is always
          // asked.
          raw.isBlank() -> Pair(0L, null)
          else -> {
            val model = DiscoverChannelListModelJsonAdapter((cache.delegate as CacheClient).serializer).b(raw)
            Pair(cache.getLong("discover_channel_time_${channelId}_$language"), model)
          }
        }

        // Cached data is emitted first; the network is only asked once it has expired.
        if (cached != null && !refreshNow) {
          emitter.onNext(cached)
        }
        val ttl = if (refreshNow) repo.cacheTtlMillis else repo.refreshIntervalMillis
        // Freshness is inclusive: data saved at T with a 60,000 ms TTL counts as fresh up to T +
        // 60,000.
        if (cacheTime.isValid() && cacheTime + ttl >= System.currentTimeMillis() && cached != null) {
          emitter.onComplete()
        } else {
          val response = core.networkStore.api.getDiscoverChannelList(channelId)
          val resolved = response.compose(SingleErrorTransformer())
          val saved = io.reactivex.internal.operators.single.d_2(
            resolved,
            RxFunctionAdapter(17) { result ->
              repo.coreStore.cacheStore.saveDiscoverChannelList(channelId, language, result as DiscoverChannelListModel)
              emitter.onNext(result)
              emitter.onComplete()
            },
            1,
          )
          // With refreshNow the cached list was never emitted, so a failure is reported as an
          // error even when a cache exists.
          val handled = io.reactivex.internal.operators.single.d_2(
            saved,
            RxFunctionAdapter(18) { error ->
              if (cached == null || refreshNow) emitter.onError(error as Throwable) else emitter.onComplete()
            },
            0,
          )
          val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
          io.reactivex.internal.operators.completable.c_2(completable, 3).e()
        }
      }

      else -> {
        val repo = owner as UserDataRepository
        val core = repo.coreStore
        val cache = core.cacheStore
        val balance = core.getBalance().toString()
        val language = repo.coreStore.cacheStore.getLanguage()
        // Balance and language are joined with no separator, so balance 12 with language en reads
        // motion_menu_12en.
        val raw = cache.getString("motion_menu_$balance$language", "")
        val (cacheTime, cached) = when {
          raw.isBlank() -> Pair(0L, null)
          else -> {
            val serializer = (cache.delegate as CacheClient).serializer
            val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
            val adapter = serializer.adapter<Any>(type)
            val list = adapter.fromJson(raw) as List<*>?
            Pair(cache.getLong("motion_menu_time_$balance$language"), list)
          }
        }

        // Unlike kind 0, a non-empty cached list is emitted even when a refresh is forced.
        cached?.takeIf { it.isNotEmpty() }?.let { emitter.onNext(it) }
        val ttl = if (refreshNow) repo.cacheTtlMillis else repo.refreshIntervalMillis
        if (cacheTime.isValid() && cacheTime + ttl >= System.currentTimeMillis() && cached != null) {
          // A fresh but empty cached list was skipped above, so one empty list is emitted before
          // completing.
          if (cached.isEmpty()) {
            emitter.onNext(emptyList<MotionMenuModel>())
          }
          emitter.onComplete()
        } else {
          val response = repo.coreStore.networkStore.api.getUserCenterMotionMenu()
          val resolved = response.compose(SingleErrorTransformer())
          // Saving reads balance and language again, so the key written can differ from the one
          // read if either changed in between.
          val saved = io.reactivex.internal.operators.single.d_2(
            resolved,
            RxFunctionAdapter(15) { menus ->
              repo.coreStore.cacheStore.saveUserCenterMotionMenu(
                repo.coreStore.getBalance().toString(),
                repo.coreStore.cacheStore.getLanguage(),
                menus as List<MotionMenuModel>,
              )
              emitter.onNext(menus)
              emitter.onComplete()
            },
            1,
          )
          // An empty cached list still counts as cached: without refresh, a failure then completes
          // the stream having emitted nothing.
          val handled = io.reactivex.internal.operators.single.d_2(
            saved,
            RxFunctionAdapter(16) { error ->
              if (cached == null || refreshNow) emitter.onError(error as Throwable) else emitter.onComplete()
            },
            0,
          )
          val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
          io.reactivex.internal.operators.completable.c_2(completable, 3).e()
        }
      }
    }
  }
}
