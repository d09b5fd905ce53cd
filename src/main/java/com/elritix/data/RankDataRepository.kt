package com.elritix.data

import com.elritix.common.transform.ExceptionResolver
import com.elritix.common.transform.SingleErrorTransformer
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.single.e_2
import java.util.concurrent.TimeUnit

class RankDataRepository(
    val coreStore: CoreStore
) {

    /**
     * Six hours in milliseconds, 21,600,000.
     */
    val cacheDuration = TimeUnit.HOURS.toMillis(6)

    fun listRankingBook(
        rankId: String,
        type: Int,
        tabType: Int,
        rankingType: Int?,
        page: Int?
    ): e_2 {
        // The argument order differs from this method's parameters: rankingType comes first.
        val books = coreStore.remote.api.listRankingBook(
            rankingType,
            rankId,
            page ?: coreStore.localStore.getSection(),
            type,
            tabType
        )
        ExceptionResolver.delegate
        val resolved = SingleErrorTransformer().a(books)
        return e_2(resolved, RxFunctionAdapter(26) { model: RankingBookListModel ->
            model.toTransformerRankingBookListModel()
        }, 2)
    }

    fun listRankingTabWithCache(refreshCache: Int?): i0_2 {
        // BUFFER keeps every emitted tab list when the downstream consumer is slower.
        val source = pd.e_2.b(RankingTabCacheSource(refreshCache, this), BackpressureStrategy.BUFFER)
            .h(yd.e_2.c)
        return i0_2(source, RxFunctionAdapter(27) { tabs: List<RankingTabModel> ->
            tabs.toTransformerRankingTabModelList()
        }, 1)
    }
}
