/*
 * Maps a discount detail network model to the DiscountDetailInfo domain object. Plain fields are
 * copied straight across, while ranks, privileges, the banner and the recommendation are each
 * converted to their domain types.
 */
package app.model

import com.elritix.data.network.model.DiscountDetailInfoModel
import app.model.DialogRecommendBanner
import app.model.DiscountDetailInfo
import app.model.DiscountRank
import app.model.Privilege
import app.mapper.toStoreRecommend

object GetUserDiscountDetailInfo {

    /**
     * All arguments are positional, so their order must match the DiscountDetailInfo constructor.
     */
    val sec: (DiscountDetailInfoModel) -> DiscountDetailInfo = {
        DiscountDetailInfo(
            it.id,
            it.type,
            it.title,
            it.discount,
            it.desc,
            it.isVip,
            it.endTime,
            it.image,
            it.status,
            it.rule,
            it.buttonText,
            it.link,
            it.tips,
            it.ranks.map {
                // Copies each rank field by field, so the result has one DiscountRank per model
                // rank, in the same order.
                DiscountRank(it.rank, it.userId, it.nickname, it.amount, it.level, it.avatar)
            },
            it.privileges.map { Privilege(it.icon, it.title, it.desc) },
            it.banner.run { DialogRecommendBanner(url, title, image) },
            it.recommend.toStoreRecommend()
        )
    }
}
