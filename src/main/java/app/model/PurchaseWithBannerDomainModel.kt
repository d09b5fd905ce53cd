package app.model

import com.elritix.domain.model.PurchaseProduct

/**
 * The products on sale with the banner shown above them.
 */
data class PurchaseWithBannerDomainModel(
    val products: List<PurchaseProduct>,
    val banner: LinkBannerDomainModel?
)
