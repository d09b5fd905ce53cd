package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.squareup.moshi.Types
import util.isValid

class ExclusiveRecommendSource(
  private val sectionId: Int?,
  private val repository: StoreDataRepository,
  private val channelId: String,
  private val refresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<Any?> {
  override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
    val repo = repository
    val channel = channelId
    // Without a sectionId, the saved store layout type is used as the section in the keys.
    val sid = sectionId ?: run {
      val core = repo.coreStore
      core.cacheStore.getStoreLayoutType()
    }
    val core = repo.coreStore
    val cache = core.cacheStore
    val balance = core.getBalance().toString()
    val language = cache.getLanguage()
    // Keys combine language, section, channel and balance, so a balance change reads a separate
    // entry. For example, language en, section 3, channel a and balance 120 give
    // en:exclusive_recommend_3_a_120 and en:exclusive_recommend_time3_a_120.
    val cacheKey = "$language:exclusive_recommend_${sid}_${channel}_$balance"
    val timeKey = "$language:exclusive_recommend_time${sid}_${channel}_$balance"
    val raw = cache.getString(cacheKey, "")
    val (cacheTime, cached) = when {
      raw.isBlank() -> Pair(0L, null)
      else -> {
        val serializer = (cache.delegate as CacheClient).serializer
        val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
        val adapter = serializer.adapter<Any>(type)
        val list = adapter.fromJson(raw) as List<*>?
        Pair(cache.getLong(timeKey), list)
      }
    }

    // Cached data is emitted first; the network is only asked once it has expired.
    if (cached?.isNotEmpty() == true && !refresh) {
      emitter.onNext(cached)
    }
    // A forced refresh measures age against refreshTimeout (zero); otherwise cacheTimeout is
    // used. For example, data saved at time T with a 60,000 ms TTL stays fresh up to T + 60,000
    // inclusive.
    val ttl = if (refresh) repo.refreshTimeout else repo.cacheTimeout
    // A blank entry gives cacheTime 0, and an empty list never counts as fresh, so both go to the
    // network.
    if (cacheTime.isValid() && cacheTime + ttl >= System.currentTimeMillis() && cached?.isNotEmpty() == true) {
      emitter.onComplete()
    } else {
      val networkStore = repo.coreStore.networkStore
      val response = networkStore.api.getExclusiveRecommend(
        channel,
        sectionId ?: repo.coreStore.cacheStore.getStoreLayoutType(),
      )
      val resolved = response.compose(SingleErrorTransformer())
      val saved = io.reactivex.internal.operators.single.d_2(
        resolved,
        RxFunctionAdapter(21) { model ->
          val list = (model as SubRecommendModel).data
          // Balance is re-read here, so the entry is stored under the balance current when the
          // response arrives.
          repo.coreStore.cacheStore.saveExclusiveRecommend(sid, channel, repo.coreStore.getBalance().toString(), list)
          emitter.onNext(list)
          emitter.onComplete()
        },
        1,
      )
      // An error is reported only when no non-empty cached list exists. Otherwise a forced refresh
      // emits the cached list it skipped earlier, and the stream completes.
      val handled = io.reactivex.internal.operators.single.d_2(
        saved,
        RxFunctionAdapter(22) { error ->
          if (cached.isNullOrEmpty()) emitter.onError(error as Throwable) else { if (refresh) emitter.onNext(cached); emitter.onComplete() }
        },
        0,
      )
      val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
      io.reactivex.internal.operators.completable.c_2(completable, 3).e()
    }
  }
}
