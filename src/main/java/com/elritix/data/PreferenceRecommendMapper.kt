/*
 * Maps a recommendation response to a PreferenceRecommend, converting each book entry into an item
 * in order and copying title, subtitle, action and position id.
 */
package com.elritix.data

import com.android.billingclient.api.z_2
import com.elritix.data.network.model.BookRecommendModel
import domain.PreferenceRecommend
import domain.PreferenceRecommendItem

internal val PreferenceRecommendMapper =
    { model: BookRecommendModel ->
        PreferenceRecommend(
            model.books.map {
                // Only the cover is transformed, via z_2.K when non-null; all other fields pass
                // positionally, so their order must match the item constructor.
                PreferenceRecommendItem(
                    it.bookId,
                    it.sectionId,
                    it.categoryId,
                    it.wordCount,
                    it.status,
                    it.updateTime,
                    it.vip,
                    it.name,
                    it.cover?.let { cover -> z_2.K(cover) },
                    it.score,
                    it.readNum,
                    it.intro,
                    it.tags,
                    it.rank,
                    it.badge
                )
            },
            model.title,
            model.subtitle,
            model.action,
            model.positionId
        )
    }
