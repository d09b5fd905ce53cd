/*
 * Converts each BannerModel to a StoreBanner by passing its fields positionally to the
 * constructor, so their order must match StoreBanner's parameters; list order is kept.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.model.StoreBanner

object BannerMapper : (List<BannerModel>) -> List<StoreBanner> {
    override fun invoke(banners: List<BannerModel>): List<StoreBanner> {
        return banners.map {
            StoreBanner(
                it.id,
                it.image,
                it.url,
                it.type,
                it.title,
                it.subtitle,
                it.description
            )
        }
    }
}
