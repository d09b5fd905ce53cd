/*
 * Converts network banner models into app Banner objects, copying each field across while keeping
 * list order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import model.Banner

internal object StoreBannerMapper : (List<BannerModel>) -> List<Banner> {
    /**
     * An empty input yields an empty list.
     */
    override fun invoke(banners: List<BannerModel>): List<Banner> = banners.map { banner ->
        Banner(
                banner.src,
                banner.img,
                banner.url,
                banner.startTime,
                banner.endTime,
                banner.type,
                banner.bookId
        )
    }
}
